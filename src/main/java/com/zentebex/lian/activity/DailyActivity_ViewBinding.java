/*
 * Binds the views of DailyActivity's layout to that activity's fields, and clears them again on
 * unbind. Either constructor finds each view by id under a root view. Utils.findRequiredViewAsType
 * fails at once if an id is missing from the layout or the view has another type. unbind can run
 * only once, because it clears the stored target first and then nulls every field it bound.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentebex.lian.R;
import com.zentebex.lian.view.AllListView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

public class DailyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks the bindings as already cleared.
   */
  private DailyActivity target;

  @UiThread
  public DailyActivity_ViewBinding(DailyActivity target) {
    // Searches from the window's decor view, so the layout's views are found only if the
    // activity's content view is already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailyActivity_ViewBinding(DailyActivity target, View source) {
    this.target = target;

    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlLi = Utils.findRequiredViewAsType(source, R.id.rlLi, "field 'rlLi'", LinearLayout.class);
    target.IvFx = Utils.findRequiredViewAsType(source, R.id.IvFx, "field 'IvFx'", ImageView.class);
    // The field name and the layout id differ here, and likewise for xylineChart1 below. A rename
    // on either side needs the matching string or id kept in step.
    target.lineChart1 = Utils.findRequiredViewAsType(source, R.id.full_linchart, "field 'lineChart1'", LineChart.class);
    target.zgTv1 = Utils.findRequiredViewAsType(source, R.id.zgTv1, "field 'zgTv1'", TextView.class);
    target.pjTv1 = Utils.findRequiredViewAsType(source, R.id.pjTv1, "field 'pjTv1'", TextView.class);
    target.zdTv1 = Utils.findRequiredViewAsType(source, R.id.zdTv1, "field 'zdTv1'", TextView.class);
    target.xylineChart1 = Utils.findRequiredViewAsType(source, R.id.full_linchartxy, "field 'xylineChart1'", LineChart.class);
    target.zgxyTv1 = Utils.findRequiredViewAsType(source, R.id.zgxyTv1, "field 'zgxyTv1'", TextView.class);
    target.pjxyTv1 = Utils.findRequiredViewAsType(source, R.id.pjxyTv1, "field 'pjxyTv1'", TextView.class);
    target.zdxyTv1 = Utils.findRequiredViewAsType(source, R.id.zdxyTv1, "field 'zdxyTv1'", TextView.class);
    target.zgTv3 = Utils.findRequiredViewAsType(source, R.id.zgTv3, "field 'zgTv3'", TextView.class);
    target.pjTv3 = Utils.findRequiredViewAsType(source, R.id.pjTv3, "field 'pjTv3'", TextView.class);
    target.zdTv3 = Utils.findRequiredViewAsType(source, R.id.zdTv3, "field 'zdTv3'", TextView.class);
    target.xyfull_linchart = Utils.findRequiredViewAsType(source, R.id.xyfull_linchart, "field 'xyfull_linchart'", LineChart.class);
    target.xyzgTv1 = Utils.findRequiredViewAsType(source, R.id.xyzgTv1, "field 'xyzgTv1'", TextView.class);
    target.xypjTv1 = Utils.findRequiredViewAsType(source, R.id.xypjTv1, "field 'xypjTv1'", TextView.class);
    target.xyzdTv1 = Utils.findRequiredViewAsType(source, R.id.xyzdTv1, "field 'xyzdTv1'", TextView.class);
    // The steps chart is a BarChart, unlike the LineChart fields above, so its layout view must be
    // of that class.
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", BarChart.class);
    target.bszgTv1 = Utils.findRequiredViewAsType(source, R.id.bszgTv1, "field 'bszgTv1'", TextView.class);
    target.bspjTv1 = Utils.findRequiredViewAsType(source, R.id.bspjTv1, "field 'bspjTv1'", TextView.class);
    target.bszdTv1 = Utils.findRequiredViewAsType(source, R.id.bszdTv1, "field 'bszdTv1'", TextView.class);
    // AllListView is the app's own list class, and the layout must declare exactly that type under
    // this id.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", AllListView.class);
    target.xtzwTv = Utils.findRequiredViewAsType(source, R.id.xtzwTv, "field 'xtzwTv'", TextView.class);
    target.noDbTv = Utils.findRequiredViewAsType(source, R.id.noDbTv, "field 'noDbTv'", TextView.class);
    // xtV is bound as a plain View through findRequiredView, so only its presence is checked, not
    // its class.
    target.xtV = Utils.findRequiredView(source, R.id.xtV, "field 'xtV'");
    target.slv = Utils.findRequiredViewAsType(source, R.id.slv, "field 'slv'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailyActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a repeated call reaches the check
    // above.
    this.target = null;

    // After this point the activity's view fields are null, and any later use of them fails with a
    // NullPointerException.
    target.IvFh = null;
    target.title = null;
    target.rlLi = null;
    target.IvFx = null;
    target.lineChart1 = null;
    target.zgTv1 = null;
    target.pjTv1 = null;
    target.zdTv1 = null;
    target.xylineChart1 = null;
    target.zgxyTv1 = null;
    target.pjxyTv1 = null;
    target.zdxyTv1 = null;
    target.zgTv3 = null;
    target.pjTv3 = null;
    target.zdTv3 = null;
    target.xyfull_linchart = null;
    target.xyzgTv1 = null;
    target.xypjTv1 = null;
    target.xyzdTv1 = null;
    target.barChart = null;
    target.bszgTv1 = null;
    target.bspjTv1 = null;
    target.bszdTv1 = null;
    target.list = null;
    target.xtzwTv = null;
    target.noDbTv = null;
    target.xtV = null;
    target.slv = null;
  }
}
