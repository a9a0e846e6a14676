/*
 * Sets BloodEtActivity's IvFh and title fields from the activity's layout and clears them again in
 * unbind.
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

public class BloodEtActivity_ViewBinding implements Unbinder {
  private BloodEtActivity target;

  @UiThread
  public BloodEtActivity_ViewBinding(BloodEtActivity target) {
    // The decor view covers the whole window, so the ids may sit anywhere in the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodEtActivity_ViewBinding(BloodEtActivity target, View source) {
    this.target = target;

    // Throws at bind time if the id is missing or the view is not an ImageView.
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodEtActivity target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvFh = null;
    target.title = null;
  }
}
