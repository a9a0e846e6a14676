/*
 * Finds RailActivity's back image, title, map view, three TextViews and a LinearLayout, and writes
 * each into the activity's matching field. unbind sets all seven back to null. Binding must follow
 * setContentView on the UI thread. Any missing id or class mismatch throws before later fields are
 * filled.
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

import com.amap.api.maps.MapView;
import com.zentebex.lian.R;

public class RailActivity_ViewBinding implements Unbinder {
  private RailActivity target;

  @UiThread
  public RailActivity_ViewBinding(RailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RailActivity_ViewBinding(RailActivity target, View source) {
    this.target = target;

    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The view must be exactly a com.amap.api.maps.MapView. The binding only stores the reference,
    // so the map's own lifecycle calls stay with the activity.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.ckzl = Utils.findRequiredViewAsType(source, R.id.ckzl, "field 'ckzl'", TextView.class);
    target.kgTv = Utils.findRequiredViewAsType(source, R.id.kgTv, "field 'kgTv'", TextView.class);
    target.bjTv = Utils.findRequiredViewAsType(source, R.id.bjTv, "field 'bjTv'", TextView.class);
    target.bjLi = Utils.findRequiredViewAsType(source, R.id.bjLi, "field 'bjLi'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before dropping the shared reference, so the fields can still be
    // reset below.
    RailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvFh = null;
    target.title = null;
    target.mapView = null;
    target.ckzl = null;
    target.kgTv = null;
    target.bjTv = null;
    target.bjLi = null;
  }
}
