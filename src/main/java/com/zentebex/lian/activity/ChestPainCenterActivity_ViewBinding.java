/*
 * Connects each @BindView field of ChestPainCenterActivity to its view in a given root view, and
 * sets all of them to null again when unbind is called.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zentebex.lian.R;
import com.zentebex.lian.view.MyMapView;
import com.zentebex.lian.view.SleeplJJTextView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class ChestPainCenterActivity_ViewBinding implements Unbinder {
  private ChestPainCenterActivity target;

  /**
   * Looks the views up under the activity window's decor view.
   */
  @UiThread
  public ChestPainCenterActivity_ViewBinding(ChestPainCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails at once, naming the field, if the id is missing or the view has another
   * type. Note that wqxF comes from R.id.wqxFs and mapView from R.id.map.
   */
  @UiThread
  public ChestPainCenterActivity_ViewBinding(ChestPainCenterActivity target, View source) {
    this.target = target;

    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mapV = Utils.findRequiredViewAsType(source, R.id.mapV, "field 'mapV'", MyMapView.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.dzTv = Utils.findRequiredViewAsType(source, R.id.dzTv, "field 'dzTv'", TextView.class);
    target.gxsTv = Utils.findRequiredViewAsType(source, R.id.gxsTv, "field 'gxsTv'", TextView.class);
    target.wqxF = Utils.findRequiredViewAsType(source, R.id.wqxFs, "field 'wqxF'", LinearLayout.class);
    target.dwLi = Utils.findRequiredViewAsType(source, R.id.dwLi, "field 'dwLi'", LinearLayout.class);
    target.noDwLi = Utils.findRequiredViewAsType(source, R.id.noDwLi, "field 'noDwLi'", LinearLayout.class);
    target.kgLi = Utils.findRequiredViewAsType(source, R.id.kgLi, "field 'kgLi'", LinearLayout.class);
    target.tzTv = Utils.findRequiredViewAsType(source, R.id.tzTv, "field 'tzTv'", TextView.class);
    target.yyslTv = Utils.findRequiredViewAsType(source, R.id.yyslTv, "field 'yyslTv'", SleeplJJTextView.class);
    target.zjyyTv = Utils.findRequiredViewAsType(source, R.id.zjyyTv, "field 'zjyyTv'", TextView.class);
    target.zjjlTv = Utils.findRequiredViewAsType(source, R.id.zjjlTv, "field 'zjjlTv'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", LRecyclerView.class);
    target.cklxLi = Utils.findRequiredViewAsType(source, R.id.cklxLi, "field 'cklxLi'", LinearLayout.class);
    target.ggIv = Utils.findRequiredViewAsType(source, R.id.ggIv, "field 'ggIv'", ImageView.class);
    target.zjhjLi = Utils.findRequiredViewAsType(source, R.id.zjhjLi, "field 'zjhjLi'", LinearLayout.class);
    target.hjLi = Utils.findRequiredViewAsType(source, R.id.hjLi, "field 'hjLi'", Button.class);
  }

  /**
   * A second call throws because target was set to null on the first one; nulling every field
   * keeps the activity from holding its views after unbinding, so any later use of those fields
   * finds null.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChestPainCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvFh = null;
    target.title = null;
    target.mapV = null;
    target.mapView = null;
    target.dzTv = null;
    target.gxsTv = null;
    target.wqxF = null;
    target.dwLi = null;
    target.noDwLi = null;
    target.kgLi = null;
    target.tzTv = null;
    target.yyslTv = null;
    target.zjyyTv = null;
    target.zjjlTv = null;
    target.list = null;
    target.cklxLi = null;
    target.ggIv = null;
    target.zjhjLi = null;
    target.hjLi = null;
  }
}
