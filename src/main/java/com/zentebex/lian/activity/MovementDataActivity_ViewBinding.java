/*
 * Binds the activity's view fields and later releases them. The constructor looks up each id in
 * the given view and assigns the result, cast to the field's type, to the matching field of the
 * target; findRequiredViewAsType also gets a description of each field. unbind drops the target
 * and sets every bound field back to null, so it can succeed only once.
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
import com.github.mikephil.charting.charts.BarChart;

public class MovementDataActivity_ViewBinding implements Unbinder {
  private MovementDataActivity target;

  @UiThread
  public MovementDataActivity_ViewBinding(MovementDataActivity target) {
    // With no source given, views are looked up under the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovementDataActivity_ViewBinding(MovementDataActivity target, View source) {
    this.target = target;

    // Each field marked @BindView in MovementDataActivity is filled here. A newly bound view needs
    // a matching line here and in unbind.
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.IvFx = Utils.findRequiredViewAsType(source, R.id.IvFx, "field 'IvFx'", ImageView.class);
    target.dbTv = Utils.findRequiredViewAsType(source, R.id.dbTv, "field 'dbTv'", TextView.class);
    target.tiemTv1 = Utils.findRequiredViewAsType(source, R.id.tiemTv1, "field 'tiemTv1'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tvCode, "field 'tvCode'", TextView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rlLi = Utils.findRequiredViewAsType(source, R.id.rlLi, "field 'rlLi'", LinearLayout.class);
    target.zgTv1 = Utils.findRequiredViewAsType(source, R.id.zgTv1, "field 'zgTv1'", TextView.class);
    target.zgTv2 = Utils.findRequiredViewAsType(source, R.id.zgTv2, "field 'zgTv2'", TextView.class);
    target.pjTv1 = Utils.findRequiredViewAsType(source, R.id.pjTv1, "field 'pjTv1'", TextView.class);
    target.pjTv2 = Utils.findRequiredViewAsType(source, R.id.pjTv2, "field 'pjTv2'", TextView.class);
    target.zdTv1 = Utils.findRequiredViewAsType(source, R.id.zdTv1, "field 'zdTv1'", TextView.class);
    target.zdTv2 = Utils.findRequiredViewAsType(source, R.id.zdTv2, "field 'zdTv2'", TextView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.dayTv, "field 'dayTv'", TextView.class);
    target.barChart = Utils.findRequiredViewAsType(source, R.id.barChart, "field 'barChart'", BarChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovementDataActivity target = this.target;
    // The target reference is cleared before the fields, so a second call to unbind throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvFh = null;
    target.title = null;
    target.IvFx = null;
    target.dbTv = null;
    target.tiemTv1 = null;
    target.tvCode = null;
    target.rb1 = null;
    target.rb3 = null;
    target.rlLi = null;
    target.zgTv1 = null;
    target.zgTv2 = null;
    target.pjTv1 = null;
    target.pjTv2 = null;
    target.zdTv1 = null;
    target.zdTv2 = null;
    target.dayTv = null;
    target.barChart = null;
  }
}
