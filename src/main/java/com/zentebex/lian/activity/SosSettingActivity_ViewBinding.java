/*
 * Connects SosSettingActivity's four view fields to the views in its layout. The constructor finds
 * each by id under the given root, by default the window's decor view, and checks its type. unbind
 * clears the fields and the target.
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
import com.zentebex.lian.view.AllListView;

public class SosSettingActivity_ViewBinding implements Unbinder {
  private SosSettingActivity target;

  @UiThread
  public SosSettingActivity_ViewBinding(SosSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SosSettingActivity_ViewBinding(SosSettingActivity target, View source) {
    this.target = target;

    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ckzl = Utils.findRequiredViewAsType(source, R.id.ckzl, "field 'ckzl'", TextView.class);
    target.aLv = Utils.findRequiredViewAsType(source, R.id.aLv, "field 'aLv'", AllListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SosSettingActivity target = this.target;
    // Only the first unbind works; after that, target is null and the call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvFh = null;
    target.title = null;
    target.ckzl = null;
    target.aLv = null;
  }
}
