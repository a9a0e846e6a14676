/*
 * Binds PersonalActivity's view fields by looking up each id in a view tree and casting it to the
 * field's type, and unbind sets them back to null.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalActivity_ViewBinding implements Unbinder {
  private PersonalActivity target;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name goes into the error message.
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ImgLi = Utils.findRequiredViewAsType(source, R.id.ImgLi, "field 'ImgLi'", LinearLayout.class);
    target.civ = Utils.findRequiredViewAsType(source, R.id.civ, "field 'civ'", CircleImageView.class);
    target.idTv = Utils.findRequiredViewAsType(source, R.id.idTv, "field 'idTv'", TextView.class);
    target.ncLi = Utils.findRequiredViewAsType(source, R.id.ncLi, "field 'ncLi'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.passwordLi = Utils.findRequiredViewAsType(source, R.id.passwordLi, "field 'passwordLi'", LinearLayout.class);
    target.phoneLi = Utils.findRequiredViewAsType(source, R.id.phoneLi, "field 'phoneLi'", LinearLayout.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneTv, "field 'phoneTv'", TextView.class);
    target.tcBt = Utils.findRequiredViewAsType(source, R.id.tcBt, "field 'tcBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // A second unbind throws; target is cleared before the fields, so this binder cannot be
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvFh = null;
    target.title = null;
    target.ImgLi = null;
    target.civ = null;
    target.idTv = null;
    target.ncLi = null;
    target.nameTv = null;
    target.passwordLi = null;
    target.phoneLi = null;
    target.phoneTv = null;
    target.tcBt = null;
  }
}
