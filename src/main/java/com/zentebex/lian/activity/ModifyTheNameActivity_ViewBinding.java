/*
 * Attaches ModifyTheNameActivity's title, back image, name EditText, button and LinearLayout to
 * its fields, and clears them on unbind. Binding must run on the UI thread after the content view
 * is set. Unbinding is allowed once.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentebex.lian.R;

public class ModifyTheNameActivity_ViewBinding implements Unbinder {
  private ModifyTheNameActivity target;

  @UiThread
  public ModifyTheNameActivity_ViewBinding(ModifyTheNameActivity target) {
    // The decor view is the window's root, so this form suits an activity whose layout was already
    // set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyTheNameActivity_ViewBinding(ModifyTheNameActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.endBt = Utils.findRequiredViewAsType(source, R.id.endBt, "field 'endBt'", Button.class);
    // Each call checks both presence and class, so changing Li's type in the layout requires
    // changing LinearLayout.class here.
    target.Li = Utils.findRequiredViewAsType(source, R.id.Li, "field 'Li'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyTheNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the stored target is what makes a repeated unbind throw instead of silently
    // succeeding.
    this.target = null;

    target.title = null;
    target.IvFh = null;
    target.etName = null;
    target.endBt = null;
    target.Li = null;
  }
}
