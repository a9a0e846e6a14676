/*
 * Butterknife binding for HealthRecordTwoActivity that assigns each of its bound view fields from
 * the matching id. findRequiredViewAsType throws when a view is missing or has the wrong type. The
 * one-argument constructor searches the window's decor view, so it must run after the layout is
 * set.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentebex.lian.R;
import com.zentebex.lian.view.FlowRadioGroup;

public class HealthRecordTwoActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the same fields later. Null means the bindings are already cleared.
   */
  private HealthRecordTwoActivity target;

  @UiThread
  public HealthRecordTwoActivity_ViewBinding(HealthRecordTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthRecordTwoActivity_ViewBinding(HealthRecordTwoActivity target, View source) {
    this.target = target;

    target.Li = Utils.findRequiredViewAsType(source, R.id.Li, "field 'Li'", LinearLayout.class);
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.familyFrg = Utils.findRequiredViewAsType(source, R.id.familyFrg, "field 'familyFrg'", FlowRadioGroup.class);
    target.bsEt = Utils.findRequiredViewAsType(source, R.id.bsEt, "field 'bsEt'", EditText.class);
    target.medicineFrg = Utils.findRequiredViewAsType(source, R.id.medicineFrg, "field 'medicineFrg'", FlowRadioGroup.class);
    target.gmEt = Utils.findRequiredViewAsType(source, R.id.gmEt, "field 'gmEt'", EditText.class);
    target.foodFrg = Utils.findRequiredViewAsType(source, R.id.foodFrg, "field 'foodFrg'", FlowRadioGroup.class);
    target.swEt = Utils.findRequiredViewAsType(source, R.id.swEt, "field 'swEt'", EditText.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.endTv, "field 'endTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthRecordTwoActivity target = this.target;
    // unbind may run only once, and a second call throws IllegalStateException instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated call fails at the check above.
    this.target = null;

    target.Li = null;
    target.IvFh = null;
    target.title = null;
    target.familyFrg = null;
    target.bsEt = null;
    target.medicineFrg = null;
    target.gmEt = null;
    target.foodFrg = null;
    target.swEt = null;
    target.endTv = null;
  }
}
