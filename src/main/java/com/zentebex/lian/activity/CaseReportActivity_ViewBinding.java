/*
 * Binds the views of CaseReportActivity to its fields and clears them again. The constructor looks
 * up each id in the given root view and stores the view in the matching field. unbind nulls every
 * field and the target, after which a second unbind throws.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentebex.lian.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class CaseReportActivity_ViewBinding implements Unbinder {
  private CaseReportActivity target;

  @UiThread
  public CaseReportActivity_ViewBinding(CaseReportActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaseReportActivity_ViewBinding(CaseReportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.backButton = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.Li, "field 'Li'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", LRecyclerView.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.Iv, "field 'Iv'", ImageView.class);
    // The field is a plain View, so the lookup needs no type check.
    target.emptyView = Utils.findRequiredView(source, R.id.v, "field 'v'");
    target.addBt = Utils.findRequiredViewAsType(source, R.id.addBt, "field 'addBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second call fail at the check above instead of nulling the
    // fields again.
    this.target = null;

    target.backButton = null;
    target.title = null;
    target.stateLayout = null;
    target.mRecyclerView = null;
    target.emptyImage = null;
    target.emptyView = null;
    target.addBt = null;
  }
}
