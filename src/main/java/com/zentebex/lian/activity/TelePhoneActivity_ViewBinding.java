/*
 * Finds TelePhoneActivity's back image, title, AllListView, a TextView and an ImageView, and
 * assigns them to the activity's fields of the same names. unbind resets all five to null. The
 * content view must exist first, and a missing or mistyped view aborts construction.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentebex.lian.view.AllListView;
import com.zentebex.lian.R;

public class TelePhoneActivity_ViewBinding implements Unbinder {
  private TelePhoneActivity target;

  @UiThread
  public TelePhoneActivity_ViewBinding(TelePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TelePhoneActivity_ViewBinding(TelePhoneActivity target, View source) {
    this.target = target;

    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The view must be the project's AllListView, so swapping it for a plain ListView in the
    // layout would make this throw.
    target.aLv = Utils.findRequiredViewAsType(source, R.id.aLv, "field 'aLv'", AllListView.class);
    target.ckzl = Utils.findRequiredViewAsType(source, R.id.ckzl, "field 'ckzl'", TextView.class);
    // The field iv, lowercase, is separate from the back image field IvFh above.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TelePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Only the first unbind succeeds.
    this.target = null;

    target.IvFh = null;
    target.title = null;
    target.aLv = null;
    target.ckzl = null;
    target.iv = null;
  }
}
