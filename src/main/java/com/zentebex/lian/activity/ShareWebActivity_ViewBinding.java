/*
 * Connects ShareWebActivity's view fields, including the X5WebView, to its inflated layout and
 * clears them on unbind. The one-argument constructor searches the decor view, so the content view
 * must be set first, and a missing or mistyped view throws. unbind nulls the target and all eight
 * fields, and throws IllegalStateException if it is called twice.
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
import com.zentebex.lian.view.X5WebView;

public class ShareWebActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private ShareWebActivity target;

  @UiThread
  public ShareWebActivity_ViewBinding(ShareWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareWebActivity_ViewBinding(ShareWebActivity target, View source) {
    this.target = target;

    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.IvFx = Utils.findRequiredViewAsType(source, R.id.IvFx, "field 'IvFx'", ImageView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", X5WebView.class);
    target.dzLi = Utils.findRequiredViewAsType(source, R.id.dzLi, "field 'dzLi'", LinearLayout.class);
    target.dzIv = Utils.findRequiredViewAsType(source, R.id.dzIv, "field 'dzIv'", ImageView.class);
    target.dzTv = Utils.findRequiredViewAsType(source, R.id.dzTv, "field 'dzTv'", TextView.class);
    target.FxLi = Utils.findRequiredViewAsType(source, R.id.FxLi, "field 'FxLi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvFh = null;
    target.title = null;
    target.IvFx = null;
    // onDestroy's null check on webView covers the case where this line has already run.
    target.webView = null;
    target.dzLi = null;
    target.dzIv = null;
    target.dzTv = null;
    target.FxLi = null;
  }
}
