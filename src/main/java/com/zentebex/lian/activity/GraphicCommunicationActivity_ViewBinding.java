/*
 * Binds nine views of a GraphicCommunicationActivity by looking up each id under a root view and
 * storing the result in the matching activity field, and nulls the same fields on unbind. The
 * one-argument constructor uses the window's decor view as that root. Each binding object can be
 * unbound once.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentebex.lian.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import pl.droidsonroids.gif.GifImageView;

public class GraphicCommunicationActivity_ViewBinding implements Unbinder {
  private GraphicCommunicationActivity target;

  @UiThread
  public GraphicCommunicationActivity_ViewBinding(GraphicCommunicationActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GraphicCommunicationActivity_ViewBinding(GraphicCommunicationActivity target,
      View source) {
    this.target = target;

    // Each required lookup fails at once if the id is absent under source or the view is not of
    // the given class; the quoted field name is used in that error.
    target.Li = Utils.findRequiredViewAsType(source, R.id.Li, "field 'Li'", LinearLayout.class);
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ysIv = Utils.findRequiredViewAsType(source, R.id.ysIv, "field 'ysIv'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", LRecyclerView.class);
    target.giv = Utils.findRequiredViewAsType(source, R.id.giv, "field 'giv'", GifImageView.class);
    target.codeIv = Utils.findRequiredViewAsType(source, R.id.codeIv, "field 'codeIv'", ImageView.class);
    target.bjEt = Utils.findRequiredViewAsType(source, R.id.bjEt, "field 'bjEt'", EditText.class);
    target.fsTv = Utils.findRequiredViewAsType(source, R.id.fsTv, "field 'fsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GraphicCommunicationActivity target = this.target;
    // Clearing target before the fields makes a second unbind call throw here rather than silently
    // repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the activity holds none of these views after
    // unbind.
    target.Li = null;
    target.IvFh = null;
    target.title = null;
    target.ysIv = null;
    target.mRecyclerView = null;
    target.giv = null;
    target.codeIv = null;
    target.bjEt = null;
    target.fsTv = null;
  }
}
