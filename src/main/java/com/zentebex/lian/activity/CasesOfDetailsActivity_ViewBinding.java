/*
 * Connects CasesOfDetailsActivity's annotated view fields to their views in the layout and clears
 * them again on unbind. The constructors look up each field by its resource id under the source
 * view and cast it to the declared type. unbind sets every one of those fields back to null and
 * may be called only once per binding.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentebex.lian.R;
import com.zentebex.lian.view.MyGridView;

public class CasesOfDetailsActivity_ViewBinding implements Unbinder {
  private CasesOfDetailsActivity target;

  @UiThread
  public CasesOfDetailsActivity_ViewBinding(CasesOfDetailsActivity target) {
    // With no source view given, the lookups search the activity window's decor view, which
    // contains the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CasesOfDetailsActivity_ViewBinding(CasesOfDetailsActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has another
    // type, and the quoted field name appears in that error.
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.Li = Utils.findRequiredViewAsType(source, R.id.Li, "field 'Li'", LinearLayout.class);
    target.mzTv = Utils.findRequiredViewAsType(source, R.id.mzTv, "field 'mzTv'", TextView.class);
    target.yyTv = Utils.findRequiredViewAsType(source, R.id.yyTv, "field 'yyTv'", TextView.class);
    target.sjTv = Utils.findRequiredViewAsType(source, R.id.sjTv, "field 'sjTv'", TextView.class);
    target.bjLi = Utils.findRequiredViewAsType(source, R.id.bjLi, "field 'bjLi'", LinearLayout.class);
    target.scLi = Utils.findRequiredViewAsType(source, R.id.scLi, "field 'scLi'", LinearLayout.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.hospitalTv = Utils.findRequiredViewAsType(source, R.id.hospitalTv, "field 'hospitalTv'", TextView.class);
    target.ksTv = Utils.findRequiredViewAsType(source, R.id.ksTv, "field 'ksTv'", TextView.class);
    target.tpTv = Utils.findRequiredViewAsType(source, R.id.tpTv, "field 'tpTv'", TextView.class);
    target.Mgv = Utils.findRequiredViewAsType(source, R.id.Mgv, "field 'Mgv'", MyGridView.class);
    target.jgTv = Utils.findRequiredViewAsType(source, R.id.jgTv, "field 'jgTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CasesOfDetailsActivity target = this.target;
    // The cleared target marks the binding as spent, so a second unbind throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any code that reads them
    // afterwards gets null.
    target.IvFh = null;
    target.title = null;
    target.Li = null;
    target.mzTv = null;
    target.yyTv = null;
    target.sjTv = null;
    target.bjLi = null;
    target.scLi = null;
    target.dateTv = null;
    target.hospitalTv = null;
    target.ksTv = null;
    target.tpTv = null;
    target.Mgv = null;
    target.jgTv = null;
  }
}
