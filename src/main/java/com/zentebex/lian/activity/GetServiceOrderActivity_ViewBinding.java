/*
 * Looks up the title, back image, page indicator and pager of GetServiceOrderActivity and stores
 * them in its fields, then nulls them in unbind. Construction belongs on the UI thread after the
 * content view exists. A second unbind throws.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.viewpager.widget.ViewPager;
import com.zentebex.lian.magicindicator.MagicIndicator;
import com.zentebex.lian.R;

public class GetServiceOrderActivity_ViewBinding implements Unbinder {
  private GetServiceOrderActivity target;

  @UiThread
  public GetServiceOrderActivity_ViewBinding(GetServiceOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetServiceOrderActivity_ViewBinding(GetServiceOrderActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    // Ids magic_indicator and view_pager feed fields named magicIndicator and mViewPager. Renaming
    // an id or a field requires updating this line to match.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetServiceOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first lets any repeated unbind be detected by the null check above.
    this.target = null;

    target.title = null;
    target.IvFh = null;
    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
