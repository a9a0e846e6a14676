/*
 * Finds the four views GetListAvtivity uses, stores them in that activity's fields, and sets those
 * fields back to null in unbind. The fields must not be private, because they are assigned from
 * outside the activity. Binding has to happen after the activity's content view is set. Each
 * binding can be unbound only once.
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

public class GetListAvtivity_ViewBinding implements Unbinder {
  private GetListAvtivity target;

  @UiThread
  public GetListAvtivity_ViewBinding(GetListAvtivity target) {
    // Searches from the window's decor view, which holds the whole layout. The activity must
    // therefore have set its content before this runs, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetListAvtivity_ViewBinding(GetListAvtivity target, View source) {
    this.target = target;

    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetListAvtivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means a second unbind call hits the exception above instead of
    // clearing the fields again.
    this.target = null;

    target.IvFh = null;
    target.title = null;
    target.view_pager = null;
    target.magic_indicator = null;
  }
}
