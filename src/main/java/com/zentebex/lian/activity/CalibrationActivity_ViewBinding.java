/*
 * Connects CalibrationActivity's view fields to the views of its layout and clears them again. The
 * one-argument constructor searches the activity's decor view; the two-argument one searches the
 * given view and assigns each field by its id, throwing if a view is missing or of another type.
 * unbind nulls every field and the stored target, and a second call throws IllegalStateException.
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

public class CalibrationActivity_ViewBinding implements Unbinder {
  private CalibrationActivity target;

  @UiThread
  public CalibrationActivity_ViewBinding(CalibrationActivity target) {
    // The decor view is the root of the window, so every view in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalibrationActivity_ViewBinding(CalibrationActivity target, View source) {
    this.target = target;

    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.nLi = Utils.findRequiredViewAsType(source, R.id.nLi, "field 'nLi'", LinearLayout.class);
    target.mTv = Utils.findRequiredViewAsType(source, R.id.mTv, "field 'mTv'", TextView.class);
    target.vLi = Utils.findRequiredViewAsType(source, R.id.vLi, "field 'vLi'", LinearLayout.class);
    target.fTv = Utils.findRequiredViewAsType(source, R.id.fTv, "field 'fTv'", TextView.class);
    target.nlLi = Utils.findRequiredViewAsType(source, R.id.nlLi, "field 'nlLi'", LinearLayout.class);
    target.nlTv = Utils.findRequiredViewAsType(source, R.id.nlTv, "field 'nlTv'", TextView.class);
    target.gyLi = Utils.findRequiredViewAsType(source, R.id.gyLi, "field 'gyLi'", LinearLayout.class);
    target.gyTv = Utils.findRequiredViewAsType(source, R.id.gyTv, "field 'gyTv'", TextView.class);
    target.dyLi = Utils.findRequiredViewAsType(source, R.id.dyLi, "field 'dyLi'", LinearLayout.class);
    target.dyTv = Utils.findRequiredViewAsType(source, R.id.dyTv, "field 'dyTv'", TextView.class);
    target.Land = Utils.findRequiredViewAsType(source, R.id.Land, "field 'Land'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalibrationActivity target = this.target;
    // A null target marks bindings already cleared, so unbind works only once per binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.IvFh = null;
    target.title = null;
    target.nLi = null;
    target.mTv = null;
    target.vLi = null;
    target.fTv = null;
    target.nlLi = null;
    target.nlTv = null;
    target.gyLi = null;
    target.gyTv = null;
    target.dyLi = null;
    target.dyTv = null;
    target.Land = null;
  }
}
