/*
 * Binds StartUpActivity's ResizableImageView and a TextView into its fields, and nulls both on
 * unbind. The layout must be set before binding.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentebex.lian.view.ResizableImageView;
import com.zentebex.lian.R;

public class StartUpActivity_ViewBinding implements Unbinder {
  private StartUpActivity target;

  @UiThread
  public StartUpActivity_ViewBinding(StartUpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartUpActivity_ViewBinding(StartUpActivity target, View source) {
    this.target = target;

    // Requires the view with id Iv to be a ResizableImageView, not just any ImageView, or
    // construction throws.
    target.Iv = Utils.findRequiredViewAsType(source, R.id.Iv, "field 'Iv'", ResizableImageView.class);
    target.CodeTv = Utils.findRequiredViewAsType(source, R.id.CodeTv, "field 'CodeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once cleared, a further unbind call throws.
    this.target = null;

    target.Iv = null;
    target.CodeTv = null;
  }
}
