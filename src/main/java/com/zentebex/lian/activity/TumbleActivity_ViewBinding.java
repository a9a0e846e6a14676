/*
 * Binds TumbleActivity's back image, title and a second ImageView into its fields, and clears them
 * on unbind. The layout must already be set on the activity.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentebex.lian.R;

public class TumbleActivity_ViewBinding implements Unbinder {
  private TumbleActivity target;

  @UiThread
  public TumbleActivity_ViewBinding(TumbleActivity target) {
    // Searches the decor view, the root of the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TumbleActivity_ViewBinding(TumbleActivity target, View source) {
    this.target = target;

    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Field iv is distinct from IvFh. Both are ImageViews found by their own ids.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TumbleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws.
    this.target = null;

    target.IvFh = null;
    target.title = null;
    target.iv = null;
  }
}
