/*
 * Connects SleepActivity's view fields to the views in its layout. The constructor finds each view
 * by id under a root view and assigns it to the matching field, checking its type. unbind sets
 * every field to null and drops the target, so it can succeed only once.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentebex.lian.R;
import com.zentebex.lian.view.SleepTextView;
import com.zentebex.lian.view.SleepTextsView;

public class SleepActivity_ViewBinding implements Unbinder {
  private SleepActivity target;

  @UiThread
  public SleepActivity_ViewBinding(SleepActivity target) {
    // With no root given, the lookup runs over the activity window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SleepActivity_ViewBinding(SleepActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type; the id rv is bound to the recyclerView field.
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.IvFx = Utils.findRequiredViewAsType(source, R.id.IvFx, "field 'IvFx'", ImageView.class);
    target.dbTv = Utils.findRequiredViewAsType(source, R.id.dbTv, "field 'dbTv'", SleepTextView.class);
    target.rlLi = Utils.findRequiredViewAsType(source, R.id.rlLi, "field 'rlLi'", LinearLayout.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.dayTv, "field 'dayTv'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.codeTv, "field 'codeTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.zgTv1 = Utils.findRequiredViewAsType(source, R.id.zgTv1, "field 'zgTv1'", SleepTextsView.class);
    target.pjTv1 = Utils.findRequiredViewAsType(source, R.id.pjTv1, "field 'pjTv1'", SleepTextsView.class);
    target.zdTv1 = Utils.findRequiredViewAsType(source, R.id.zdTv1, "field 'zdTv1'", SleepTextsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SleepActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvFh = null;
    target.title = null;
    target.IvFx = null;
    target.dbTv = null;
    target.rlLi = null;
    target.dayTv = null;
    target.codeTv = null;
    target.recyclerView = null;
    target.zgTv1 = null;
    target.pjTv1 = null;
    target.zdTv1 = null;
  }
}
