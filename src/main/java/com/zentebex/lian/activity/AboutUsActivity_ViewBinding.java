/*
 * Sets AboutUsActivity's five view fields from the layout by id and expected type, and clears them
 * again in unbind.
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

public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity target;

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target) {
    // With only the activity given, the window's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name is used in that error message.
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.VersionTv = Utils.findRequiredViewAsType(source, R.id.VersionTv, "field 'VersionTv'", TextView.class);
    target.ysTv = Utils.findRequiredViewAsType(source, R.id.ysTv, "field 'ysTv'", TextView.class);
    target.zcTv = Utils.findRequiredViewAsType(source, R.id.zcTv, "field 'zcTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsActivity target = this.target;
    // A second unbind fails here, so the fields are cleared at most once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvFh = null;
    target.title = null;
    target.VersionTv = null;
    target.ysTv = null;
    target.zcTv = null;
  }
}
