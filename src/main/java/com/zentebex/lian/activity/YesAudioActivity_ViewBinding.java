/*
 * Binds YesAudioActivity's five annotated views by id and releases them on unbind, searching the
 * window's decor view when only the activity is given.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentebex.lian.R;

public class YesAudioActivity_ViewBinding implements Unbinder {
  private YesAudioActivity target;

  @UiThread
  public YesAudioActivity_ViewBinding(YesAudioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YesAudioActivity_ViewBinding(YesAudioActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type.
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.cgTv = Utils.findRequiredViewAsType(source, R.id.cgTv, "field 'cgTv'", TextView.class);
    target.tsTv = Utils.findRequiredViewAsType(source, R.id.tsTv, "field 'tsTv'", TextView.class);
    target.qdBt = Utils.findRequiredViewAsType(source, R.id.qdBt, "field 'qdBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YesAudioActivity target = this.target;
    // A repeated unbind throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvFh = null;
    target.title = null;
    target.cgTv = null;
    target.tsTv = null;
    target.qdBt = null;
  }
}
