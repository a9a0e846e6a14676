/*
 * Assigns MyCoinsActivity's annotated view fields from views found by id under a root view, and
 * sets them back to null on unbind. The one-argument constructor uses the window's decor view as
 * that root, and each lookup fails with an error naming the field if the id is absent or the view
 * has another type.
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
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MyCoinsActivity_ViewBinding implements Unbinder {
  private MyCoinsActivity target;

  @UiThread
  public MyCoinsActivity_ViewBinding(MyCoinsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCoinsActivity_ViewBinding(MyCoinsActivity target, View source) {
    this.target = target;

    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.JbTv = Utils.findRequiredViewAsType(source, R.id.JbTv, "field 'JbTv'", TextView.class);
    target.getGoldLi = Utils.findRequiredViewAsType(source, R.id.getGoldLi, "field 'getGoldLi'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCoinsActivity target = this.target;
    // unbind works only once: target is set to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvFh = null;
    target.title = null;
    target.JbTv = null;
    target.getGoldLi = null;
    target.mRecyclerView = null;
  }
}
