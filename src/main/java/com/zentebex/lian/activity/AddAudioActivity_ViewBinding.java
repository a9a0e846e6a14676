/*
 * Wires AddAudioActivity's four bound view fields. The one-argument constructor searches the
 * window's decor view; the two-argument one looks up each id in the given source through
 * Utils.findRequiredViewAsType. unbind first drops its target reference and then nulls the four
 * fields. Because the reference is already null, a second unbind throws IllegalStateException.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentebex.lian.R;

public class AddAudioActivity_ViewBinding implements Unbinder {
  private AddAudioActivity target;

  @UiThread
  public AddAudioActivity_ViewBinding(AddAudioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAudioActivity_ViewBinding(AddAudioActivity target, View source) {
    this.target = target;

    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.gfLi = Utils.findRequiredViewAsType(source, R.id.gfLi, "field 'gfLi'", LinearLayout.class);
    target.dyLI = Utils.findRequiredViewAsType(source, R.id.dyLI, "field 'dyLI'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAudioActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvFh = null;
    target.title = null;
    target.gfLi = null;
    target.dyLI = null;
  }
}
