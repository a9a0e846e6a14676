/*
 * Binds the weekly report screen's views into WeeklyNewspaperActivity fields and clears them
 * again. The two-argument constructor looks up each view id under a root view and writes the
 * result into the matching field of the target. The one-argument form uses the activity's window
 * decor view as that root. unbind() releases the target and nulls every field, and it may be
 * called only once per binding.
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
import com.zentebex.lian.view.AllListView;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

public class WeeklyNewspaperActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(). A null value marks the binding as already cleared.
   */
  private WeeklyNewspaperActivity target;

  @UiThread
  public WeeklyNewspaperActivity_ViewBinding(WeeklyNewspaperActivity target) {
    // The decor view is the root of the whole window, so the activity's layout must already be set
    // or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeeklyNewspaperActivity_ViewBinding(WeeklyNewspaperActivity target, View source) {
    this.target = target;

    // Each lookup is required. A missing id, or a view of another type, throws with the field name
    // in the message, so the layout must contain every one of these ids.
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rlLi = Utils.findRequiredViewAsType(source, R.id.rlLi, "field 'rlLi'", LinearLayout.class);
    target.IvFx = Utils.findRequiredViewAsType(source, R.id.IvFx, "field 'IvFx'", ImageView.class);
    target.xlZgTv = Utils.findRequiredViewAsType(source, R.id.xlZgTv, "field 'xlZgTv'", TextView.class);
    target.xlPjTv = Utils.findRequiredViewAsType(source, R.id.xlPjTv, "field 'xlPjTv'", TextView.class);
    target.xlZdTv = Utils.findRequiredViewAsType(source, R.id.xlZdTv, "field 'xlZdTv'", TextView.class);
    target.xyZgTv = Utils.findRequiredViewAsType(source, R.id.xyZgTv, "field 'xyZgTv'", TextView.class);
    target.xyPjTv = Utils.findRequiredViewAsType(source, R.id.xyPjTv, "field 'xyPjTv'", TextView.class);
    target.xyZdTv = Utils.findRequiredViewAsType(source, R.id.xyZdTv, "field 'xyZdTv'", TextView.class);
    target.xytZgTv = Utils.findRequiredViewAsType(source, R.id.xytZgTv, "field 'xytZgTv'", TextView.class);
    target.xytZjTv = Utils.findRequiredViewAsType(source, R.id.xytZjTv, "field 'xytZjTv'", TextView.class);
    target.xytZdTv = Utils.findRequiredViewAsType(source, R.id.xytZdTv, "field 'xytZdTv'", TextView.class);
    target.bsZgTv = Utils.findRequiredViewAsType(source, R.id.bsZgTv, "field 'bsZgTv'", TextView.class);
    target.bsPjTv = Utils.findRequiredViewAsType(source, R.id.bsPjTv, "field 'bsPjTv'", TextView.class);
    target.bsZdTv = Utils.findRequiredViewAsType(source, R.id.bsZdTv, "field 'bsZdTv'", TextView.class);
    // The field name differs from its id: lineChart1 takes the view whose id is full_linchart.
    target.lineChart1 = Utils.findRequiredViewAsType(source, R.id.full_linchart, "field 'lineChart1'", LineChart.class);
    target.full_linchartxy = Utils.findRequiredViewAsType(source, R.id.full_linchartxy, "field 'full_linchartxy'", LineChart.class);
    target.xyfull_linchart = Utils.findRequiredViewAsType(source, R.id.xyfull_linchart, "field 'xyfull_linchart'", LineChart.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", BarChart.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", AllListView.class);
    target.xtzwTv = Utils.findRequiredViewAsType(source, R.id.xtzwTv, "field 'xtzwTv'", TextView.class);
    target.noDbTv = Utils.findRequiredViewAsType(source, R.id.noDbTv, "field 'noDbTv'", TextView.class);
    // xtV is fetched as a plain View with no type cast, so a view of any type with this id is
    // accepted.
    target.xtV = Utils.findRequiredView(source, R.id.xtV, "field 'xtV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WeeklyNewspaperActivity target = this.target;
    // Calling unbind() a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later call fails the null check
    // above.
    this.target = null;

    // Nulling the fields lets the activity release its views. Code that reads them after unbind
    // sees null.
    target.IvFh = null;
    target.title = null;
    target.rlLi = null;
    target.IvFx = null;
    target.xlZgTv = null;
    target.xlPjTv = null;
    target.xlZdTv = null;
    target.xyZgTv = null;
    target.xyPjTv = null;
    target.xyZdTv = null;
    target.xytZgTv = null;
    target.xytZjTv = null;
    target.xytZdTv = null;
    target.bsZgTv = null;
    target.bsPjTv = null;
    target.bsZdTv = null;
    target.lineChart1 = null;
    target.full_linchartxy = null;
    target.xyfull_linchart = null;
    target.barChart = null;
    target.list = null;
    target.xtzwTv = null;
    target.noDbTv = null;
    target.xtV = null;
  }
}
