/*
 * Binds XtSoundStudioActivity's annotated view fields to views in the layout by id and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the root to
 * search.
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
import com.zentebex.lian.record.RecordAudioButton;

public class XtSoundStudioActivity_ViewBinding implements Unbinder {
  private XtSoundStudioActivity target;

  @UiThread
  public XtSoundStudioActivity_ViewBinding(XtSoundStudioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XtSoundStudioActivity_ViewBinding(XtSoundStudioActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the layout must
    // contain all nine views.
    target.Li = Utils.findRequiredViewAsType(source, R.id.Li, "field 'Li'", LinearLayout.class);
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.stIv = Utils.findRequiredViewAsType(source, R.id.stIv, "field 'stIv'", ImageView.class);
    target.dhIv = Utils.findRequiredViewAsType(source, R.id.dhIv, "field 'dhIv'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.LyTv = Utils.findRequiredViewAsType(source, R.id.LyTv, "field 'LyTv'", TextView.class);
    target.StLi = Utils.findRequiredViewAsType(source, R.id.StLi, "field 'StLi'", LinearLayout.class);
    target.LyLi = Utils.findRequiredViewAsType(source, R.id.LyLi, "field 'LyLi'", RecordAudioButton.class);
    target.bcLi = Utils.findRequiredViewAsType(source, R.id.bcLi, "field 'bcLi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XtSoundStudioActivity target = this.target;
    // A second unbind throws, because target is nulled first and each field is then released.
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
