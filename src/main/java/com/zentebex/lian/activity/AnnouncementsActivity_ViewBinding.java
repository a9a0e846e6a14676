/*
 * Sets AnnouncementsActivity's IvFh, endBt and title fields from views found by id and type, and
 * nulls them in unbind.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentebex.lian.R;

public class AnnouncementsActivity_ViewBinding implements Unbinder {
  private AnnouncementsActivity target;

  @UiThread
  public AnnouncementsActivity_ViewBinding(AnnouncementsActivity target) {
    // The window's decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnouncementsActivity_ViewBinding(AnnouncementsActivity target, View source) {
    this.target = target;

    // A layout that lacks any of these ids, or holds the wrong view type, fails here at bind time
    // rather than on first use.
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.endBt = Utils.findRequiredViewAsType(source, R.id.endBt, "field 'endBt'", Button.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnouncementsActivity target = this.target;
    // Calling unbind twice is rejected instead of ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvFh = null;
    target.endBt = null;
    target.title = null;
  }
}
