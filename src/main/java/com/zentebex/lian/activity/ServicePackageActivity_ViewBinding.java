/*
 * Connects ServicePackageActivity's view fields to the views of its inflated layout and releases
 * them again. The one-argument constructor searches the window's decor view, so it works only
 * after the content view is set. Each lookup requires the view to exist with the stated type,
 * otherwise it throws with the field name in the message. unbind clears the stored target and
 * every field, and a second call throws IllegalStateException.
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

public class ServicePackageActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have been cleared.
   */
  private ServicePackageActivity target;

  @UiThread
  public ServicePackageActivity_ViewBinding(ServicePackageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServicePackageActivity_ViewBinding(ServicePackageActivity target, View source) {
    this.target = target;

    // Each id must be present in the searched tree. The quoted field name goes into the error text
    // when the view is missing or has another type.
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.civ = Utils.findRequiredViewAsType(source, R.id.civ, "field 'civ'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.codeTv1 = Utils.findRequiredViewAsType(source, R.id.codeTv1, "field 'codeTv1'", TextView.class);
    target.yLi = Utils.findRequiredViewAsType(source, R.id.yLi, "field 'yLi'", LinearLayout.class);
    target.yTv1 = Utils.findRequiredViewAsType(source, R.id.yTv1, "field 'yTv1'", TextView.class);
    target.yTv2 = Utils.findRequiredViewAsType(source, R.id.yTv2, "field 'yTv2'", TextView.class);
    target.yTv3 = Utils.findRequiredViewAsType(source, R.id.yTv3, "field 'yTv3'", TextView.class);
    target.nLi = Utils.findRequiredViewAsType(source, R.id.nLi, "field 'nLi'", LinearLayout.class);
    target.nTv1 = Utils.findRequiredViewAsType(source, R.id.nTv1, "field 'nTv1'", TextView.class);
    target.nTv2 = Utils.findRequiredViewAsType(source, R.id.nTv2, "field 'nTv2'", TextView.class);
    target.nTv3 = Utils.findRequiredViewAsType(source, R.id.nTv3, "field 'nTv3'", TextView.class);
    target.ktTV = Utils.findRequiredViewAsType(source, R.id.ktTV, "field 'ktTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicePackageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails the check above.
    this.target = null;

    // After this the activity's view fields are null, so anything that still reads them must run
    // before unbind.
    target.IvFh = null;
    target.title = null;
    target.civ = null;
    target.nameTv = null;
    target.codeTv1 = null;
    target.yLi = null;
    target.yTv1 = null;
    target.yTv2 = null;
    target.yTv3 = null;
    target.nLi = null;
    target.nTv1 = null;
    target.nTv2 = null;
    target.nTv3 = null;
    target.ktTV = null;
  }
}
