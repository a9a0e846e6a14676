/*
 * Binds the view fields of AddMedicationActivity from a layout. The constructor looks up each id
 * in the source view, by default the window's decor view, and assigns it to the matching field; a
 * missing view or one of the wrong type fails with the field named in the message. `unbind` nulls
 * every field and can succeed only once per binding.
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
import com.zentebex.lian.view.MyGridView;

public class AddMedicationActivity_ViewBinding implements Unbinder {
  private AddMedicationActivity target;

  @UiThread
  public AddMedicationActivity_ViewBinding(AddMedicationActivity target) {
    // Without an explicit root, lookups search the whole window, so the content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMedicationActivity_ViewBinding(AddMedicationActivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is absent or the view
    // has another type.
    target.Li = Utils.findRequiredViewAsType(source, R.id.Li, "field 'Li'", LinearLayout.class);
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ckzl = Utils.findRequiredViewAsType(source, R.id.ckzl, "field 'ckzl'", TextView.class);
    target.ssEt = Utils.findRequiredViewAsType(source, R.id.ssEt, "field 'ssEt'", EditText.class);
    target.fqfTv = Utils.findRequiredViewAsType(source, R.id.fqfTv, "field 'fqfTv'", TextView.class);
    target.fzfTv = Utils.findRequiredViewAsType(source, R.id.fzfTv, "field 'fzfTv'", TextView.class);
    target.fhfTv = Utils.findRequiredViewAsType(source, R.id.fhfTv, "field 'fhfTv'", TextView.class);
    target.sqfTv = Utils.findRequiredViewAsType(source, R.id.sqfTv, "field 'sqfTv'", TextView.class);
    target.jlEt1 = Utils.findRequiredViewAsType(source, R.id.jlEt1, "field 'jlEt1'", EditText.class);
    target.jlLi2 = Utils.findRequiredViewAsType(source, R.id.jlLi2, "field 'jlLi2'", LinearLayout.class);
    target.jlTv2 = Utils.findRequiredViewAsType(source, R.id.jlTv2, "field 'jlTv2'", TextView.class);
    target.fyLi1 = Utils.findRequiredViewAsType(source, R.id.fyLi1, "field 'fyLi1'", LinearLayout.class);
    target.fyTi1 = Utils.findRequiredViewAsType(source, R.id.fyTi1, "field 'fyTi1'", TextView.class);
    target.fyLi2 = Utils.findRequiredViewAsType(source, R.id.fyLi2, "field 'fyLi2'", LinearLayout.class);
    target.fyTi2 = Utils.findRequiredViewAsType(source, R.id.fyTi2, "field 'fyTi2'", TextView.class);
    target.mGv = Utils.findRequiredViewAsType(source, R.id.mGv, "field 'mGv'", MyGridView.class);
    target.tsLi = Utils.findRequiredViewAsType(source, R.id.tsLi, "field 'tsLi'", LinearLayout.class);
    target.tsTv = Utils.findRequiredViewAsType(source, R.id.tsTv, "field 'tsTv'", TextView.class);
    target.endBt = Utils.findRequiredViewAsType(source, R.id.endBt, "field 'endBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMedicationActivity target = this.target;
    // A second unbind throws because `target` was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means later access to these views through the activity throws
    // NullPointerException instead of reaching detached views.
    target.Li = null;
    target.IvFh = null;
    target.title = null;
    target.ckzl = null;
    target.ssEt = null;
    target.fqfTv = null;
    target.fzfTv = null;
    target.fhfTv = null;
    target.sqfTv = null;
    target.jlEt1 = null;
    target.jlLi2 = null;
    target.jlTv2 = null;
    target.fyLi1 = null;
    target.fyTi1 = null;
    target.fyLi2 = null;
    target.fyTi2 = null;
    target.mGv = null;
    target.tsLi = null;
    target.tsTv = null;
    target.endBt = null;
  }
}
