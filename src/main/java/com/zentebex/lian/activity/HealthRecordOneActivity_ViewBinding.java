/*
 * Connects each view field of HealthRecordOneActivity to its view in the layout and clears them
 * again. The constructor finds every id under the source view and assigns it to the matching field
 * with a type check. unbind nulls those same fields and can only run once per binding.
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

public class HealthRecordOneActivity_ViewBinding implements Unbinder {
  private HealthRecordOneActivity target;

  @UiThread
  public HealthRecordOneActivity_ViewBinding(HealthRecordOneActivity target) {
    // Uses the window's decor view as the root, so ids are looked up in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthRecordOneActivity_ViewBinding(HealthRecordOneActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or its view is not of the given class.
    // The quoted field name is used in that error message.
    target.Li = Utils.findRequiredViewAsType(source, R.id.Li, "field 'Li'", LinearLayout.class);
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.sgEt = Utils.findRequiredViewAsType(source, R.id.sgEt, "field 'sgEt'", TextView.class);
    target.tzEt = Utils.findRequiredViewAsType(source, R.id.tzEt, "field 'tzEt'", TextView.class);
    target.xxTv = Utils.findRequiredViewAsType(source, R.id.xxTv, "field 'xxTv'", TextView.class);
    target.hyTv = Utils.findRequiredViewAsType(source, R.id.hyTv, "field 'hyTv'", TextView.class);
    target.sxTv = Utils.findRequiredViewAsType(source, R.id.sxTv, "field 'sxTv'", TextView.class);
    target.operationFrg = Utils.findRequiredViewAsType(source, R.id.operationFrg, "field 'operationFrg'", FlowRadioGroup.class);
    target.ssEt = Utils.findRequiredViewAsType(source, R.id.ssEt, "field 'ssEt'", EditText.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.endTv, "field 'endTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthRecordOneActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Li = null;
    target.IvFh = null;
    target.title = null;
    target.sgEt = null;
    target.tzEt = null;
    target.xxTv = null;
    target.hyTv = null;
    target.sxTv = null;
    target.operationFrg = null;
    target.ssEt = null;
    target.endTv = null;
  }
}
