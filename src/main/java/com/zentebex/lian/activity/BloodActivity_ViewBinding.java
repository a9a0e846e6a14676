/*
 * Binds BloodActivity's annotated view fields to views by id, and releases them. The one-argument
 * constructor searches the activity's decor view. The two-argument constructor looks up each id in
 * source with findRequiredViewAsType, which fails if the id is missing or the view has another
 * type. unbind clears target first and then nulls every field, so a second call throws
 * IllegalStateException and the activity must not use these views afterwards.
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

public class BloodActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its being null is what marks the bindings as cleared.
   */
  private BloodActivity target;

  @UiThread
  public BloodActivity_ViewBinding(BloodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodActivity_ViewBinding(BloodActivity target, View source) {
    this.target = target;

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
    // The one binding whose field name differs from its layout id, so renaming full_linchart must
    // be matched here.
    target.lineChart1 = Utils.findRequiredViewAsType(source, R.id.full_linchart, "field 'lineChart1'", LineChart.class);
    target.zgTv1 = Utils.findRequiredViewAsType(source, R.id.zgTv1, "field 'zgTv1'", TextView.class);
    target.zgTv3 = Utils.findRequiredViewAsType(source, R.id.zgTv3, "field 'zgTv3'", TextView.class);
    target.pjTv1 = Utils.findRequiredViewAsType(source, R.id.pjTv1, "field 'pjTv1'", TextView.class);
    target.pjTv3 = Utils.findRequiredViewAsType(source, R.id.pjTv3, "field 'pjTv3'", TextView.class);
    target.zdTv1 = Utils.findRequiredViewAsType(source, R.id.zdTv1, "field 'zdTv1'", TextView.class);
    target.zdTv3 = Utils.findRequiredViewAsType(source, R.id.zdTv3, "field 'zdTv3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodActivity target = this.target;
    // A second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.zgTv3 = null;
    target.pjTv1 = null;
    target.pjTv3 = null;
    target.zdTv1 = null;
    target.zdTv3 = null;
  }
}
