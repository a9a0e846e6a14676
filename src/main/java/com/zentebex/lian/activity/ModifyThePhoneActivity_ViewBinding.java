/*
 * Butter Knife binding for ModifyThePhoneActivity. The constructors look up each of the activity's
 * seven @BindView views by id and assign them to its fields, and unbind sets them back to null.
 * The one-argument constructor searches the window's decor view, so the content view must already
 * be set.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentebex.lian.R;

public class ModifyThePhoneActivity_ViewBinding implements Unbinder {
  private ModifyThePhoneActivity target;

  @UiThread
  public ModifyThePhoneActivity_ViewBinding(ModifyThePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyThePhoneActivity_ViewBinding(ModifyThePhoneActivity target, View source) {
    // target is kept so that unbind can clear the same fields later.
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.passwordEt = Utils.findRequiredViewAsType(source, R.id.passwordEt, "field 'passwordEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.obtainEt = Utils.findRequiredViewAsType(source, R.id.obtainEt, "field 'obtainEt'", EditText.class);
    target.Land = Utils.findRequiredViewAsType(source, R.id.Land, "field 'Land'", Button.class);
    target.ObtainCode = Utils.findRequiredViewAsType(source, R.id.ObtainCode, "field 'ObtainCode'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyThePhoneActivity target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer references the activity.
    this.target = null;

    target.IvFh = null;
    target.title = null;
    target.passwordEt = null;
    target.phoneEt = null;
    target.obtainEt = null;
    target.Land = null;
    target.ObtainCode = null;
  }
}
