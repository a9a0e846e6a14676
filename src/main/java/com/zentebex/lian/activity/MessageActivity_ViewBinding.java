/*
 * Binds MessageActivity's back image, two TextViews, a LinearLayout, a GifImageView and an
 * LRecyclerView into the activity's fields, and nulls them on unbind. Each lookup requires the id
 * to exist with the exact class given. Otherwise construction throws before the remaining fields
 * are set.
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

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import pl.droidsonroids.gif.GifImageView;
import com.zentebex.lian.R;

public class MessageActivity_ViewBinding implements Unbinder {
  private MessageActivity target;

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageActivity_ViewBinding(MessageActivity target, View source) {
    this.target = target;

    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.shTv = Utils.findRequiredViewAsType(source, R.id.shTv, "field 'shTv'", TextView.class);
    target.shLi = Utils.findRequiredViewAsType(source, R.id.shLi, "field 'shLi'", LinearLayout.class);
    // The view must be a GifImageView, so an ordinary ImageView in the layout would make this
    // lookup throw.
    target.giv = Utils.findRequiredViewAsType(source, R.id.giv, "field 'giv'", GifImageView.class);
    // Layout id list feeds field mRecyclerView, so the two names must be kept in step when either
    // changes.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageActivity target = this.target;
    // Only the first unbind succeeds; later calls see the cleared target and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvFh = null;
    target.title = null;
    target.shTv = null;
    target.shLi = null;
    target.giv = null;
    target.mRecyclerView = null;
  }
}
