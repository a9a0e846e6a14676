/*
 * Binds the views of RegisterActivity's layout to its fields and releases them again. The
 * constructor looks up each view by id under a source view and assigns it to the matching field,
 * and unbind nulls those same fields. The two lists must stay in step when a field is added or
 * removed.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. Set back to null by unbind, which is how a second unbind
   * is detected.
   */
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. The
    // quoted field name appears in that error.
    target.Lis = Utils.findRequiredViewAsType(source, R.id.Lis, "field 'Lis'", LinearLayout.class);
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.phon = Utils.findRequiredViewAsType(source, R.id.phon, "field 'phon'", EditText.class);
    target.ObtainCode = Utils.findRequiredViewAsType(source, R.id.ObtainCode, "field 'ObtainCode'", Button.class);
    target.EtCode = Utils.findRequiredViewAsType(source, R.id.EtCode, "field 'EtCode'", EditText.class);
    target.MmCode = Utils.findRequiredViewAsType(source, R.id.MmCode, "field 'MmCode'", EditText.class);
    target.AgreementTv = Utils.findRequiredViewAsType(source, R.id.AgreementTv, "field 'AgreementTv'", TextView.class);
    target.Land = Utils.findRequiredViewAsType(source, R.id.Land, "field 'Land'", Button.class);
    target.ZhLand = Utils.findRequiredViewAsType(source, R.id.ZhLand, "field 'ZhLand'", Button.class);
    target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", Button.class);
    target.Liy = Utils.findRequiredViewAsType(source, R.id.Liy, "field 'Liy'", LinearLayout.class);
    target.LiCode = Utils.findRequiredViewAsType(source, R.id.LiCode, "field 'LiCode'", LinearLayout.class);
    // v and yzv are bound as plain View, so their type is not checked.
    target.v = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.yzv = Utils.findRequiredView(source, R.id.yzv, "field 'yzv'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind fails loudly rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the activity.
    this.target = null;

    target.Lis = null;
    target.IvFh = null;
    target.title = null;
    target.phon = null;
    target.ObtainCode = null;
    target.EtCode = null;
    target.MmCode = null;
    target.AgreementTv = null;
    target.Land = null;
    target.ZhLand = null;
    target.register = null;
    target.Liy = null;
    target.LiCode = null;
    target.v = null;
    target.yzv = null;
  }
}
