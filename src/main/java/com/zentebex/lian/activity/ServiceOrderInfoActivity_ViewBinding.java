/*
 * Binds the fourteen views that ServiceOrderInfoActivity marks with BindView to its fields, and
 * releases them on unbind. Construction looks up each id under the source view and casts it to the
 * field's type. afterCreate sets title and listeners on IvFh and qdTv, so binding must finish
 * before it runs. unbind may be called only once per binding.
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

public class ServiceOrderInfoActivity_ViewBinding implements Unbinder {
  private ServiceOrderInfoActivity target;

  @UiThread
  public ServiceOrderInfoActivity_ViewBinding(ServiceOrderInfoActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceOrderInfoActivity_ViewBinding(ServiceOrderInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or has another view type, so every id
    // bound here must exist in the layout the activity shows.
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.Iv = Utils.findRequiredViewAsType(source, R.id.Iv, "field 'Iv'", ImageView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.codeTv, "field 'codeTv'", TextView.class);
    target.codeTv1 = Utils.findRequiredViewAsType(source, R.id.codeTv1, "field 'codeTv1'", TextView.class);
    target.jeTv = Utils.findRequiredViewAsType(source, R.id.jeTv, "field 'jeTv'", TextView.class);
    target.ztTv = Utils.findRequiredViewAsType(source, R.id.ztTv, "field 'ztTv'", TextView.class);
    target.ddTv = Utils.findRequiredViewAsType(source, R.id.ddTv, "field 'ddTv'", TextView.class);
    target.sjTv = Utils.findRequiredViewAsType(source, R.id.sjTv, "field 'sjTv'", TextView.class);
    target.fsTv = Utils.findRequiredViewAsType(source, R.id.fsTv, "field 'fsTv'", TextView.class);
    target.zhTv = Utils.findRequiredViewAsType(source, R.id.zhTv, "field 'zhTv'", TextView.class);
    target.dxTv = Utils.findRequiredViewAsType(source, R.id.dxTv, "field 'dxTv'", TextView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.dayTv, "field 'dayTv'", TextView.class);
    target.qdTv = Utils.findRequiredViewAsType(source, R.id.qdTv, "field 'qdTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceOrderInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above instead of running again.
    this.target = null;

    // After this the activity's view fields are null, so any handler message that renders views,
    // such as what=2, has to arrive before unbind.
    target.IvFh = null;
    target.title = null;
    target.Iv = null;
    target.codeTv = null;
    target.codeTv1 = null;
    target.jeTv = null;
    target.ztTv = null;
    target.ddTv = null;
    target.sjTv = null;
    target.fsTv = null;
    target.zhTv = null;
    target.dxTv = null;
    target.dayTv = null;
    target.qdTv = null;
  }
}
