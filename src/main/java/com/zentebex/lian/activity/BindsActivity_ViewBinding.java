/*
 * Butter Knife binder for BindsActivity that fills its eight view fields from the window and nulls
 * them in unbind. The one-argument constructor takes the decor view as the root and delegates; the
 * two-argument constructor does the typed lookups.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentebex.lian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BindsActivity_ViewBinding implements Unbinder {
  private BindsActivity target;

  @UiThread
  public BindsActivity_ViewBinding(BindsActivity target) {
    // Since the decor view is searched, this must follow setting the content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindsActivity_ViewBinding(BindsActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes findRequiredViewAsType throw, so every field
    // here must exist in the layout.
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.dayTv, "field 'dayTv'", TextView.class);
    target.sbTv = Utils.findRequiredViewAsType(source, R.id.sbTv, "field 'sbTv'", TextView.class);
    target.sbsTv = Utils.findRequiredViewAsType(source, R.id.sbsTv, "field 'sbsTv'", TextView.class);
    target.Land = Utils.findRequiredViewAsType(source, R.id.Land, "field 'Land'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindsActivity target = this.target;
    // Bindings are cleared at most once; a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity reference is dropped first, so a later unbind hits the check above.
    this.target = null;

    target.IvFh = null;
    target.title = null;
    target.iv = null;
    target.nameTv = null;
    target.dayTv = null;
    target.sbTv = null;
    target.sbsTv = null;
    target.Land = null;
  }
}
