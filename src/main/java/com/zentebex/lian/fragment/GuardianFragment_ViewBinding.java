/*
 * Binds the views of GuardianFragment's layout to its fields and releases them again, following
 * the ButterKnife binder pattern. The constructor looks up each view id in the given root view and
 * assigns the view, cast to the field's type, to the matching field of target. unbind later sets
 * the same fields back to null. The binder must be created after the layout is inflated and
 * unbound only once; after that the fragment holds no references to these views.
 */
package com.zentebex.lian.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zentebex.lian.R;
import com.zentebex.lian.pull.PullToRefreshScrollView;
import com.zentebex.lian.view.MyGridView;
import com.zentebex.lian.view.MyMapView;

import de.hdodenhof.circleimageview.CircleImageView;

public class GuardianFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind clears it, which marks the binder as used up.
   */
  private GuardianFragment target;

  @UiThread
  public GuardianFragment_ViewBinding(GuardianFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from source
    // or the view has another type, so every listed id must exist in the layout with the declared
    // class.
    target.titleXlLi = Utils.findRequiredViewAsType(source, R.id.titleXlLi, "field 'titleXlLi'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.xlIv = Utils.findRequiredViewAsType(source, R.id.xlIv, "field 'xlIv'", ImageView.class);
    target.no_Li = Utils.findRequiredViewAsType(source, R.id.no_Li, "field 'no_Li'", LinearLayout.class);
    target.netwrkBt = Utils.findRequiredViewAsType(source, R.id.netwrkBt, "field 'netwrkBt'", Button.class);
    target.Lis = Utils.findRequiredViewAsType(source, R.id.Lis, "field 'Lis'", LinearLayout.class);
    target.mapV = Utils.findRequiredViewAsType(source, R.id.mapV, "field 'mapV'", MyMapView.class);
    // The field mapView is bound from the view with id map rather than an id matching its name;
    // mapV is a separate view of type MyMapView.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.wqxF = Utils.findRequiredViewAsType(source, R.id.wqxF, "field 'wqxF'", FrameLayout.class);
    target.txIv = Utils.findRequiredViewAsType(source, R.id.txIv, "field 'txIv'", CircleImageView.class);
    target.pull = Utils.findRequiredViewAsType(source, R.id.pull, "field 'pull'", PullToRefreshScrollView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.dayTv, "field 'dayTv'", TextView.class);
    target.dlTv = Utils.findRequiredViewAsType(source, R.id.dlTv, "field 'dlTv'", TextView.class);
    target.kgLi = Utils.findRequiredViewAsType(source, R.id.kgLi, "field 'kgLi'", LinearLayout.class);
    target.dzTv = Utils.findRequiredViewAsType(source, R.id.dzTv, "field 'dzTv'", TextView.class);
    target.gxsTv = Utils.findRequiredViewAsType(source, R.id.gxsTv, "field 'gxsTv'", TextView.class);
    target.kgjTv = Utils.findRequiredViewAsType(source, R.id.kgjTv, "field 'kgjTv'", TextView.class);
    target.noDwLi = Utils.findRequiredViewAsType(source, R.id.noDwLi, "field 'noDwLi'", LinearLayout.class);
    target.boundTv = Utils.findRequiredViewAsType(source, R.id.boundTv, "field 'boundTv'", TextView.class);
    target.dwLi = Utils.findRequiredViewAsType(source, R.id.dwLi, "field 'dwLi'", LinearLayout.class);
    target.Mgv = Utils.findRequiredViewAsType(source, R.id.Mgv, "field 'Mgv'", MyGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardianFragment target = this.target;
    // A second unbind finds target already null and throws, so each binder can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the binder no longer references the fragment.
    this.target = null;

    // Nulling every bound field lets the views be collected once the fragment's view is destroyed,
    // even while the fragment object itself is kept.
    target.titleXlLi = null;
    target.title = null;
    target.xlIv = null;
    target.no_Li = null;
    target.netwrkBt = null;
    target.Lis = null;
    target.mapV = null;
    target.mapView = null;
    target.wqxF = null;
    target.txIv = null;
    target.pull = null;
    target.nameTv = null;
    target.dayTv = null;
    target.dlTv = null;
    target.kgLi = null;
    target.dzTv = null;
    target.gxsTv = null;
    target.kgjTv = null;
    target.noDwLi = null;
    target.boundTv = null;
    target.dwLi = null;
    target.Mgv = null;
  }
}
