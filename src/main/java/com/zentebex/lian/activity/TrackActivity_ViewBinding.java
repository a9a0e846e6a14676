/*
 * Binds TrackActivity's title, two ImageViews, map view, start image and ProgressBar into its
 * fields, and nulls them on unbind. Construction belongs on the UI thread after setContentView.
 * Each lookup throws if its view is absent or of another class.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.zentebex.lian.R;

public class TrackActivity_ViewBinding implements Unbinder {
  private TrackActivity target;

  @UiThread
  public TrackActivity_ViewBinding(TrackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrackActivity_ViewBinding(TrackActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.Iv1 = Utils.findRequiredViewAsType(source, R.id.Iv1, "field 'Iv1'", ImageView.class);
    target.Iv2 = Utils.findRequiredViewAsType(source, R.id.Iv2, "field 'Iv2'", ImageView.class);
    // The layout id is map while the field is mapView, so both names must be kept in step when
    // renaming.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", ImageView.class);
    // The ProgressBar is found like the other views. This binding does not set its progress or
    // visibility.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releasing target before the field resets makes any second unbind throw.
    this.target = null;

    target.title = null;
    target.Iv1 = null;
    target.Iv2 = null;
    target.mapView = null;
    target.start = null;
    target.progress = null;
  }
}
