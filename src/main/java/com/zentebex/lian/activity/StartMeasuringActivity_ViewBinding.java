/*
 * Butter Knife binding for StartMeasuringActivity: the constructor finds each bound view by id and
 * stores it in the activity's field, and unbind sets those fields back to null.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentebex.lian.R;
import com.zentebex.lian.view.RoundProgressBar;

/**
 * Keeps the target until unbind. A null target means the bindings were already cleared.
 */
public class StartMeasuringActivity_ViewBinding implements Unbinder {
  private StartMeasuringActivity target;

  @UiThread
  public StartMeasuringActivity_ViewBinding(StartMeasuringActivity target) {
    // Uses the window's decor view as the tree in which the views are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartMeasuringActivity_ViewBinding(StartMeasuringActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view is not of the given class,
    // roundProgressBar included.
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tiemTv = Utils.findRequiredViewAsType(source, R.id.tiemTv, "field 'tiemTv'", TextView.class);
    target.clTv = Utils.findRequiredViewAsType(source, R.id.clTv, "field 'clTv'", TextView.class);
    target.roundProgressBar = Utils.findRequiredViewAsType(source, R.id.roundProgressBar, "field 'roundProgressBar'", RoundProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartMeasuringActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvFh = null;
    target.title = null;
    target.tiemTv = null;
    target.clTv = null;
    target.roundProgressBar = null;
  }
}
