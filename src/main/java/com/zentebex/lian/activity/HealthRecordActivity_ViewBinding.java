/*
 * Connects HealthRecordActivity's annotated view fields to the views in its layout, and releases
 * them again. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each id in the given view and assigns the result to the matching field.
 * unbind clears the target reference and every field, and it may be called only once.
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
import com.zentebex.lian.view.FlowRadioGroup;

public class HealthRecordActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get set; it becomes null after unbind, which is how a second unbind is
   * detected.
   */
  private HealthRecordActivity target;

  @UiThread
  public HealthRecordActivity_ViewBinding(HealthRecordActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthRecordActivity_ViewBinding(HealthRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into the error text.
    target.Li = Utils.findRequiredViewAsType(source, R.id.Li, "field 'Li'", LinearLayout.class);
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.operationFrg = Utils.findRequiredViewAsType(source, R.id.operationFrg, "field 'operationFrg'", FlowRadioGroup.class);
    target.familyFrg = Utils.findRequiredViewAsType(source, R.id.familyFrg, "field 'familyFrg'", FlowRadioGroup.class);
    target.medicineFrg = Utils.findRequiredViewAsType(source, R.id.medicineFrg, "field 'medicineFrg'", FlowRadioGroup.class);
    target.foodFrg = Utils.findRequiredViewAsType(source, R.id.foodFrg, "field 'foodFrg'", FlowRadioGroup.class);
    target.sgEt = Utils.findRequiredViewAsType(source, R.id.sgEt, "field 'sgEt'", EditText.class);
    target.tzEt = Utils.findRequiredViewAsType(source, R.id.tzEt, "field 'tzEt'", EditText.class);
    target.ssEt = Utils.findRequiredViewAsType(source, R.id.ssEt, "field 'ssEt'", EditText.class);
    target.sstsTv = Utils.findRequiredViewAsType(source, R.id.sstsTv, "field 'sstsTv'", TextView.class);
    target.bsEt = Utils.findRequiredViewAsType(source, R.id.bsEt, "field 'bsEt'", EditText.class);
    target.jzbsTv = Utils.findRequiredViewAsType(source, R.id.jzbsTv, "field 'jzbsTv'", TextView.class);
    target.gmEt = Utils.findRequiredViewAsType(source, R.id.gmEt, "field 'gmEt'", EditText.class);
    target.ywgmTv = Utils.findRequiredViewAsType(source, R.id.ywgmTv, "field 'ywgmTv'", TextView.class);
    target.swEt = Utils.findRequiredViewAsType(source, R.id.swEt, "field 'swEt'", EditText.class);
    target.swgmTv = Utils.findRequiredViewAsType(source, R.id.swgmTv, "field 'swgmTv'", TextView.class);
    target.xxTv = Utils.findRequiredViewAsType(source, R.id.xxTv, "field 'xxTv'", TextView.class);
    target.hyTv = Utils.findRequiredViewAsType(source, R.id.hyTv, "field 'hyTv'", TextView.class);
    target.sxTv = Utils.findRequiredViewAsType(source, R.id.sxTv, "field 'sxTv'", TextView.class);
    target.Land = Utils.findRequiredViewAsType(source, R.id.Land, "field 'Land'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthRecordActivity target = this.target;
    // A repeated unbind fails here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared.
    this.target = null;

    // Every bound field is set to null, so the views can be released along with the layout; any
    // later use of one of these fields sees null.
    target.Li = null;
    target.IvFh = null;
    target.title = null;
    target.operationFrg = null;
    target.familyFrg = null;
    target.medicineFrg = null;
    target.foodFrg = null;
    target.sgEt = null;
    target.tzEt = null;
    target.ssEt = null;
    target.sstsTv = null;
    target.bsEt = null;
    target.jzbsTv = null;
    target.gmEt = null;
    target.ywgmTv = null;
    target.swEt = null;
    target.swgmTv = null;
    target.xxTv = null;
    target.hyTv = null;
    target.sxTv = null;
    target.Land = null;
  }
}
