/*
 * Sets ChangePasswordActivity's six view fields, among them three EditTexts and a Button, from the
 * layout by id and type, and nulls them all in unbind.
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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Binding from the activity alone searches the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    this.target = target;

    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // These three are typed as EditText, so a view of another type under the same id fails the
    // lookup at bind time.
    target.paswordTtj = Utils.findRequiredViewAsType(source, R.id.paswordTtj, "field 'paswordTtj'", EditText.class);
    target.paswordEtx = Utils.findRequiredViewAsType(source, R.id.paswordEtx, "field 'paswordEtx'", EditText.class);
    target.paswordEtxd = Utils.findRequiredViewAsType(source, R.id.paswordEtxd, "field 'paswordEtxd'", EditText.class);
    // Field Land is matched to the view with id Land and must be a Button.
    target.Land = Utils.findRequiredViewAsType(source, R.id.Land, "field 'Land'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // Target is cleared before the fields, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvFh = null;
    target.title = null;
    target.paswordTtj = null;
    target.paswordEtx = null;
    target.paswordEtxd = null;
    target.Land = null;
  }
}
