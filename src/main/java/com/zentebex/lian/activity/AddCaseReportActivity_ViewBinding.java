/*
 * Binds the activity's view fields for ButterKnife: the constructor looks up each required view by
 * id in the given root and stores it in the matching @BindView field, and unbind sets all of them
 * back to null. Binding must finish before afterCreate touches any view.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentebex.lian.R;

public class AddCaseReportActivity_ViewBinding implements Unbinder {
  private AddCaseReportActivity target;

  @UiThread
  public AddCaseReportActivity_ViewBinding(AddCaseReportActivity target) {
    // With no root given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCaseReportActivity_ViewBinding(AddCaseReportActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the layout or the view has a
    // different type.
    target.Li = Utils.findRequiredViewAsType(source, R.id.Li, "field 'Li'", LinearLayout.class);
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.typeTv, "field 'typeTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.hospitalEt = Utils.findRequiredViewAsType(source, R.id.hospitalEt, "field 'hospitalEt'", EditText.class);
    target.ksEt = Utils.findRequiredViewAsType(source, R.id.ksEt, "field 'ksEt'", EditText.class);
    target.bqEt = Utils.findRequiredViewAsType(source, R.id.bqEt, "field 'bqEt'", EditText.class);
    target.zdEt = Utils.findRequiredViewAsType(source, R.id.zdEt, "field 'zdEt'", EditText.class);
    target.addBt = Utils.findRequiredViewAsType(source, R.id.addBt, "field 'addBt'", Button.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCaseReportActivity target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so this binding keeps no reference to the activity once
    // cleared.
    this.target = null;

    target.Li = null;
    target.IvFh = null;
    target.title = null;
    target.typeTv = null;
    target.dateTv = null;
    target.hospitalEt = null;
    target.ksEt = null;
    target.bqEt = null;
    target.zdEt = null;
    target.addBt = null;
    target.mRecyclerView = null;
  }
}
