/*
 * Binds the activity's view fields: the constructor looks up each view by id in a source view and
 * assigns it, cast to the field's type. unbind sets the same fields back to null. Lookups go
 * through Butter Knife's Utils, which fails at once when a required id is absent. Clearing the
 * target makes a second unbind throw.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentebex.lian.R;
import com.github.mikephil.charting.charts.LineChart;

public class HeartDataActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind depends on this.
   */
  private HeartDataActivity target;

  @UiThread
  public HeartDataActivity_ViewBinding(HeartDataActivity target) {
    // Uses the window's decor view as the source, so ids anywhere in the activity's layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartDataActivity_ViewBinding(HeartDataActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.IvFx = Utils.findRequiredViewAsType(source, R.id.IvFx, "field 'IvFx'", ImageView.class);
    target.dbTv = Utils.findRequiredViewAsType(source, R.id.dbTv, "field 'dbTv'", TextView.class);
    target.tiemTv1 = Utils.findRequiredViewAsType(source, R.id.tiemTv1, "field 'tiemTv1'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb4 = Utils.findRequiredViewAsType(source, R.id.rb4, "field 'rb4'", RadioButton.class);
    target.rb5 = Utils.findRequiredViewAsType(source, R.id.rb5, "field 'rb5'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rlLi = Utils.findRequiredViewAsType(source, R.id.rlLi, "field 'rlLi'", LinearLayout.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.dayTv, "field 'dayTv'", TextView.class);
    // The field name differs from its id here: full_linchart binds lineChart1.
    target.lineChart1 = Utils.findRequiredViewAsType(source, R.id.full_linchart, "field 'lineChart1'", LineChart.class);
    target.zgTv1 = Utils.findRequiredViewAsType(source, R.id.zgTv1, "field 'zgTv1'", TextView.class);
    target.zgTv2 = Utils.findRequiredViewAsType(source, R.id.zgTv2, "field 'zgTv2'", TextView.class);
    target.pjTv1 = Utils.findRequiredViewAsType(source, R.id.pjTv1, "field 'pjTv1'", TextView.class);
    target.pjTv2 = Utils.findRequiredViewAsType(source, R.id.pjTv2, "field 'pjTv2'", TextView.class);
    target.zdTv1 = Utils.findRequiredViewAsType(source, R.id.zdTv1, "field 'zdTv1'", TextView.class);
    target.zdTv2 = Utils.findRequiredViewAsType(source, R.id.zdTv2, "field 'zdTv2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a later unbind reaches the check above and throws.
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.IvFh = null;
    target.title = null;
    target.IvFx = null;
    target.dbTv = null;
    target.tiemTv1 = null;
    target.tvCode = null;
    target.rb1 = null;
    target.rb4 = null;
    target.rb5 = null;
    target.rb3 = null;
    target.rlLi = null;
    target.dayTv = null;
    target.lineChart1 = null;
    target.zgTv1 = null;
    target.zgTv2 = null;
    target.pjTv1 = null;
    target.pjTv2 = null;
    target.zdTv1 = null;
    target.zdTv2 = null;
  }
}
