/*
 * Assigns the views of a SendOrderActivity's layout to that activity's fields, and later clears
 * them. The constructor looks up each view by id under a source view and casts it to the field's
 * type. unbind drops every reference and may run only once per binding.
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

public class SendOrderActivity_ViewBinding implements Unbinder {
  private SendOrderActivity target;

  @UiThread
  public SendOrderActivity_ViewBinding(SendOrderActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendOrderActivity_ViewBinding(SendOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has a different
    // type. The quoted field name is used in that error message.
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.priceTv, "field 'priceTv'", TextView.class);
    target.wxLi = Utils.findRequiredViewAsType(source, R.id.wxLi, "field 'wxLi'", LinearLayout.class);
    target.wxIv = Utils.findRequiredViewAsType(source, R.id.wxIv, "field 'wxIv'", ImageView.class);
    target.zfbLi = Utils.findRequiredViewAsType(source, R.id.zfbLi, "field 'zfbLi'", LinearLayout.class);
    target.zfbIv = Utils.findRequiredViewAsType(source, R.id.zfbIv, "field 'zfbIv'", ImageView.class);
    target.jeTv = Utils.findRequiredViewAsType(source, R.id.jeTv, "field 'jeTv'", TextView.class);
    target.zfTv = Utils.findRequiredViewAsType(source, R.id.zfTv, "field 'zfTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind hits the null check above and
    // throws, rather than silently running again.
    this.target = null;

    target.IvFh = null;
    target.title = null;
    target.nameTv = null;
    target.priceTv = null;
    target.wxLi = null;
    target.wxIv = null;
    target.zfbLi = null;
    target.zfbIv = null;
    target.jeTv = null;
    target.zfTv = null;
  }
}
