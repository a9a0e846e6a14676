/*
 * Binds the four views XtAddAudioActivity uses and clears them on unbind(). The one-argument
 * constructor searches the activity's window decor view. Each lookup throws if its id is missing
 * or holds a view of the wrong type.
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

public class XtAddAudioActivity_ViewBinding implements Unbinder {
  private XtAddAudioActivity target;

  @UiThread
  public XtAddAudioActivity_ViewBinding(XtAddAudioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XtAddAudioActivity_ViewBinding(XtAddAudioActivity target, View source) {
    this.target = target;

    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.gfLi = Utils.findRequiredViewAsType(source, R.id.gfLi, "field 'gfLi'", LinearLayout.class);
    target.dyLI = Utils.findRequiredViewAsType(source, R.id.dyLI, "field 'dyLI'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XtAddAudioActivity target = this.target;
    // unbind() may run only once. The target is dropped first, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvFh = null;
    target.title = null;
    target.gfLi = null;
    target.dyLI = null;
  }
}
