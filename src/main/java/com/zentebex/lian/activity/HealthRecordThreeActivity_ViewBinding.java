/*
 * Binds the activity's view fields to the views in its layout and clears them again. The
 * constructor looks up each required view by id, casts it to the field's type and assigns it on
 * the target. unbind nulls the same thirteen fields and may run only once.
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
import com.zentebex.lian.view.FlowRadioGroup;

public class HealthRecordThreeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  private HealthRecordThreeActivity target;

  @UiThread
  public HealthRecordThreeActivity_ViewBinding(HealthRecordThreeActivity target) {
    // Without an explicit root, the lookup uses the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthRecordThreeActivity_ViewBinding(HealthRecordThreeActivity target, View source) {
    this.target = target;

    // A required view that is missing or of the wrong type makes the lookup fail, and the field
    // name string is used in that error.
    target.Li = Utils.findRequiredViewAsType(source, R.id.Li, "field 'Li'", LinearLayout.class);
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.xysTv = Utils.findRequiredViewAsType(source, R.id.xysTv, "field 'xysTv'", TextView.class);
    target.yjsTv = Utils.findRequiredViewAsType(source, R.id.yjsTv, "field 'yjsTv'", TextView.class);
    target.yjplTv = Utils.findRequiredViewAsType(source, R.id.yjplTv, "field 'yjplTv'", TextView.class);
    target.smzlTv = Utils.findRequiredViewAsType(source, R.id.smzlTv, "field 'smzlTv'", TextView.class);
    target.ydplTv = Utils.findRequiredViewAsType(source, R.id.ydplTv, "field 'ydplTv'", TextView.class);
    target.ydfsFrg = Utils.findRequiredViewAsType(source, R.id.ydfsFrg, "field 'ydfsFrg'", FlowRadioGroup.class);
    target.ydscTv = Utils.findRequiredViewAsType(source, R.id.ydscTv, "field 'ydscTv'", TextView.class);
    target.ysjgTv = Utils.findRequiredViewAsType(source, R.id.ysjgTv, "field 'ysjgTv'", TextView.class);
    target.yskwFrg = Utils.findRequiredViewAsType(source, R.id.yskwFrg, "field 'yskwFrg'", FlowRadioGroup.class);
    target.endTv = Utils.findRequiredViewAsType(source, R.id.endTv, "field 'endTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthRecordThreeActivity target = this.target;
    // A second call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view references lets the views be collected while the activity object is still
    // referenced.
    target.Li = null;
    target.IvFh = null;
    target.title = null;
    target.xysTv = null;
    target.yjsTv = null;
    target.yjplTv = null;
    target.smzlTv = null;
    target.ydplTv = null;
    target.ydfsFrg = null;
    target.ydscTv = null;
    target.ysjgTv = null;
    target.yskwFrg = null;
    target.endTv = null;
  }
}
