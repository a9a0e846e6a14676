/*
 * Binds XtLyActivity's nine views into its fields and nulls them on unbind(). The one-argument
 * constructor searches the window decor view, so the layout must already be in place. Each
 * required lookup throws with the field name if the id is missing or holds a view of another type.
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

public class XtLyActivity_ViewBinding implements Unbinder {
  private XtLyActivity target;

  @UiThread
  public XtLyActivity_ViewBinding(XtLyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XtLyActivity_ViewBinding(XtLyActivity target, View source) {
    this.target = target;

    target.Li = Utils.findRequiredViewAsType(source, R.id.Li, "field 'Li'", LinearLayout.class);
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.stIv = Utils.findRequiredViewAsType(source, R.id.stIv, "field 'stIv'", ImageView.class);
    target.dhIv = Utils.findRequiredViewAsType(source, R.id.dhIv, "field 'dhIv'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.LyTv = Utils.findRequiredViewAsType(source, R.id.LyTv, "field 'LyTv'", TextView.class);
    target.StLi = Utils.findRequiredViewAsType(source, R.id.StLi, "field 'StLi'", LinearLayout.class);
    // LyLi must be an ImageView in the layout, unlike Li, StLi and bcLi, which are bound as
    // LinearLayouts.
    target.LyLi = Utils.findRequiredViewAsType(source, R.id.LyLi, "field 'LyLi'", ImageView.class);
    target.bcLi = Utils.findRequiredViewAsType(source, R.id.bcLi, "field 'bcLi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XtLyActivity target = this.target;
    // A second unbind() throws here because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Li = null;
    target.IvFh = null;
    target.stIv = null;
    target.dhIv = null;
    target.title = null;
    target.LyTv = null;
    target.StLi = null;
    target.LyLi = null;
    target.bcLi = null;
  }
}
