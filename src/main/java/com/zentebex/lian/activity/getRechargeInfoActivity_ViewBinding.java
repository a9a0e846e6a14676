/*
 * Butter Knife view binding for getRechargeInfoActivity. The constructor looks up six views by
 * resource id and stores them in the activity's fields, and unbind() sets those fields back to
 * null. The binding keeps a reference to the activity until unbind() clears it, so unbind() can
 * succeed only once.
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

public class getRechargeInfoActivity_ViewBinding implements Unbinder {
  private getRechargeInfoActivity target;

  @UiThread
  public getRechargeInfoActivity_ViewBinding(getRechargeInfoActivity target) {
    // Uses the window's decor view as the search root, so every lookup covers the whole activity
    // layout. The content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public getRechargeInfoActivity_ViewBinding(getRechargeInfoActivity target, View source) {
    this.target = target;

    // Each lookup is required: Utils throws if the id is not found under source or the view is not
    // of the given class. The quoted field name goes into the error message.
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.sjTv = Utils.findRequiredViewAsType(source, R.id.sjTv, "field 'sjTv'", TextView.class);
    target.fsTv = Utils.findRequiredViewAsType(source, R.id.fsTv, "field 'fsTv'", TextView.class);
    target.tsTv = Utils.findRequiredViewAsType(source, R.id.tsTv, "field 'tsTv'", TextView.class);
    target.qxTv = Utils.findRequiredViewAsType(source, R.id.qxTv, "field 'qxTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    getRechargeInfoActivity target = this.target;
    // A second call fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvFh = null;
    target.title = null;
    target.sjTv = null;
    target.fsTv = null;
    target.tsTv = null;
    target.qxTv = null;
  }
}
