/*
 * Connects MainActivity to the FrameLayout and four RadioButtons in its layout by writing them
 * into its fields, and sets them back to null on unbind. The one-argument constructor searches the
 * whole window, so the content view must be set first.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentebex.lian.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Delegates to the two-argument constructor with the decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // The FrameLayout is found under id fl, not under an id matching the field name framelayout.
    target.framelayout = Utils.findRequiredViewAsType(source, R.id.fl, "field 'framelayout'", FrameLayout.class);
    target.healthRb = Utils.findRequiredViewAsType(source, R.id.healthRb, "field 'healthRb'", RadioButton.class);
    target.guardianRb = Utils.findRequiredViewAsType(source, R.id.guardianRb, "field 'guardianRb'", RadioButton.class);
    target.MessageRb = Utils.findRequiredViewAsType(source, R.id.MessageRb, "field 'MessageRb'", RadioButton.class);
    target.MyRb = Utils.findRequiredViewAsType(source, R.id.MyRb, "field 'MyRb'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, the binding no longer holds the activity, and calling unbind again throws.
    this.target = null;

    target.framelayout = null;
    target.healthRb = null;
    target.guardianRb = null;
    target.MessageRb = null;
    target.MyRb = null;
  }
}
