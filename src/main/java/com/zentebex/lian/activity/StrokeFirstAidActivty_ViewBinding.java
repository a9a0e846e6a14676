/*
 * Binds the views of StrokeFirstAidActivty's layout to its fields and clears them again. The
 * one-argument constructor takes the window's decor view as the root and hands off to the
 * two-argument one. That constructor looks up each view by id and casts it to the field's type.
 * unbind later nulls the same fields, so binding must come first, and unbind may run only once.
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

public  class StrokeFirstAidActivty_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; null afterwards marks the bindings as cleared.
   */
  private StrokeFirstAidActivty target;

  @UiThread
  public StrokeFirstAidActivty_ViewBinding(StrokeFirstAidActivty target) {
    // The activity's content view must already be set, since every lookup searches the decor view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StrokeFirstAidActivty_ViewBinding(StrokeFirstAidActivty target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class; the quoted text names the field in that error.
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mapV = Utils.findRequiredViewAsType(source, R.id.mapV, "field 'mapV'", MyMapView.class);
    // Field mapView is bound to id map, not to an id of the same name.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.dzTv = Utils.findRequiredViewAsType(source, R.id.dzTv, "field 'dzTv'", TextView.class);
    target.gxsTv = Utils.findRequiredViewAsType(source, R.id.gxsTv, "field 'gxsTv'", TextView.class);
    // Field wqxF is bound to id wqxFs, so renaming either side means keeping the other in step.
    target.wqxF = Utils.findRequiredViewAsType(source, R.id.wqxFs, "field 'wqxF'", LinearLayout.class);
    target.dwLi = Utils.findRequiredViewAsType(source, R.id.dwLi, "field 'dwLi'", LinearLayout.class);
    target.zjyyTv = Utils.findRequiredViewAsType(source, R.id.zjyyTv, "field 'zjyyTv'", TextView.class);
    target.zjjlTv = Utils.findRequiredViewAsType(source, R.id.zjjlTv, "field 'zjjlTv'", TextView.class);
    target.tzTv = Utils.findRequiredViewAsType(source, R.id.tzTv, "field 'tzTv'", TextView.class);
    target.cklxLi = Utils.findRequiredViewAsType(source, R.id.cklxLi, "field 'cklxLi'", LinearLayout.class);
    target.yyslTv = Utils.findRequiredViewAsType(source, R.id.yyslTv, "field 'yyslTv'", SleeplJJTextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", LRecyclerView.class);
    target.noDwLi = Utils.findRequiredViewAsType(source, R.id.noDwLi, "field 'noDwLi'", LinearLayout.class);
    target.ggIv = Utils.findRequiredViewAsType(source, R.id.ggIv, "field 'ggIv'", ImageView.class);
    target.kgLi = Utils.findRequiredViewAsType(source, R.id.kgLi, "field 'kgLi'", LinearLayout.class);
    target.zjhjLi = Utils.findRequiredViewAsType(source, R.id.zjhjLi, "field 'zjhjLi'", LinearLayout.class);
    // hjLi is bound as a Button, unlike the other ...Li fields here, which are LinearLayouts.
    target.hjLi = Utils.findRequiredViewAsType(source, R.id.hjLi, "field 'hjLi'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared so that the fields below can
    // still be nulled. A second call finds null and throws.
    StrokeFirstAidActivty target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views once bindings are
    // cleared.
    target.IvFh = null;
    target.title = null;
    target.mapV = null;
    target.mapView = null;
    target.dzTv = null;
    target.gxsTv = null;
    target.wqxF = null;
    target.dwLi = null;
    target.zjyyTv = null;
    target.zjjlTv = null;
    target.tzTv = null;
    target.cklxLi = null;
    target.yyslTv = null;
    target.list = null;
    target.noDwLi = null;
    target.ggIv = null;
    target.kgLi = null;
    target.zjhjLi = null;
    target.hjLi = null;
  }
}
