/*
 * Binds the eleven annotated view fields of DetailsOfTheDoctorActivity to its layout's views by
 * id, and nulls them on unbind. A missing id or a view of the wrong class makes the constructor
 * fail at once, and unbind works only once.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class DetailsOfTheDoctorActivity_ViewBinding implements Unbinder {
  private DetailsOfTheDoctorActivity target;

  @UiThread
  public DetailsOfTheDoctorActivity_ViewBinding(DetailsOfTheDoctorActivity target) {
    // Searches from the window's decor view, which finds these ids only after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailsOfTheDoctorActivity_ViewBinding(DetailsOfTheDoctorActivity target, View source) {
    this.target = target;

    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The avatar view must be declared in the layout as a CircleImageView, or this lookup fails.
    target.ysCiv = Utils.findRequiredViewAsType(source, R.id.ysCiv, "field 'ysCiv'", CircleImageView.class);
    target.ysNameTv = Utils.findRequiredViewAsType(source, R.id.ysNameTv, "field 'ysNameTv'", TextView.class);
    target.ysjbTv = Utils.findRequiredViewAsType(source, R.id.ysjbTv, "field 'ysjbTv'", TextView.class);
    target.yyTv = Utils.findRequiredViewAsType(source, R.id.yyTv, "field 'yyTv'", TextView.class);
    target.scTv = Utils.findRequiredViewAsType(source, R.id.scTv, "field 'scTv'", TextView.class);
    target.jjTv = Utils.findRequiredViewAsType(source, R.id.jjTv, "field 'jjTv'", TextView.class);
    target.yysTv = Utils.findRequiredViewAsType(source, R.id.yysTv, "field 'yysTv'", TextView.class);
    target.jbTv = Utils.findRequiredViewAsType(source, R.id.jbTv, "field 'jbTv'", TextView.class);
    target.wzTv = Utils.findRequiredViewAsType(source, R.id.wzTv, "field 'wzTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailsOfTheDoctorActivity target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so a handler message arriving later would fail on view
    // access.
    target.IvFh = null;
    target.title = null;
    target.ysCiv = null;
    target.ysNameTv = null;
    target.ysjbTv = null;
    target.yyTv = null;
    target.scTv = null;
    target.jjTv = null;
    target.yysTv = null;
    target.jbTv = null;
    target.wzTv = null;
  }
}
