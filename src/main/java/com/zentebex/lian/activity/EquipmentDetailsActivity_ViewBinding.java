/*
 * Binds fifteen views of the EquipmentDetailsActivity layout into that activity's fields, and
 * clears them again through ButterKnife's Unbinder. The one-argument constructor searches the
 * activity window's decor view. The two-argument one looks up each id under a given root view, and
 * each lookup fails if the view is missing or has the wrong type. unbind may run only once per
 * binding; after it, every bound field holds null.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class EquipmentDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the activity's fields; set to null by unbind, which marks the binding
   * as spent.
   */
  private EquipmentDetailsActivity target;

  @UiThread
  public EquipmentDetailsActivity_ViewBinding(EquipmentDetailsActivity target) {
    // Uses the whole window as the search root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentDetailsActivity_ViewBinding(EquipmentDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not an instance of the
    // given class; the quoted text names the field in that error.
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.zTv = Utils.findRequiredViewAsType(source, R.id.zTv, "field 'zTv'", TextView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.dayTv, "field 'dayTv'", TextView.class);
    target.dcTv = Utils.findRequiredViewAsType(source, R.id.dcTv, "field 'dcTv'", TextView.class);
    target.bhTv = Utils.findRequiredViewAsType(source, R.id.bhTv, "field 'bhTv'", TextView.class);
    target.ztTv = Utils.findRequiredViewAsType(source, R.id.ztTv, "field 'ztTv'", TextView.class);
    target.glLi = Utils.findRequiredViewAsType(source, R.id.glLi, "field 'glLi'", LinearLayout.class);
    target.czjlLi = Utils.findRequiredViewAsType(source, R.id.czjlLi, "field 'czjlLi'", LinearLayout.class);
    target.sblxTv = Utils.findRequiredViewAsType(source, R.id.sblxTv, "field 'sblxTv'", TextView.class);
    target.sbbTv = Utils.findRequiredViewAsType(source, R.id.sbbTv, "field 'sbbTv'", TextView.class);
    target.jbTv = Utils.findRequiredViewAsType(source, R.id.jbTv, "field 'jbTv'", TextView.class);
    target.fwczTv = Utils.findRequiredViewAsType(source, R.id.fwczTv, "field 'fwczTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentDetailsActivity target = this.target;
    // A second unbind fails here instead of nulling the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

    // Removes the activity's references to the views bound in the constructor.
    target.IvFh = null;
    target.title = null;
    target.iv = null;
    target.nameTv = null;
    target.zTv = null;
    target.dayTv = null;
    target.dcTv = null;
    target.bhTv = null;
    target.ztTv = null;
    target.glLi = null;
    target.czjlLi = null;
    target.sblxTv = null;
    target.sbbTv = null;
    target.jbTv = null;
    target.fwczTv = null;
  }
}
