/*
 * Binds ExperienceCodeActivity's back icon, title and two action buttons into its fields, and
 * nulls them on unbind. The one-argument constructor looks up ids under the window's decor view,
 * and each lookup fails if a view is missing or mistyped. unbind throws if it runs a second time.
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

public class ExperienceCodeActivity_ViewBinding implements Unbinder {
  private ExperienceCodeActivity target;

  @UiThread
  public ExperienceCodeActivity_ViewBinding(ExperienceCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExperienceCodeActivity_ViewBinding(ExperienceCodeActivity target, View source) {
    this.target = target;

    // All four views must exist, since afterCreate sets the title and registers click listeners on
    // the other three.
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.gmTV = Utils.findRequiredViewAsType(source, R.id.gmTV, "field 'gmTV'", TextView.class);
    target.jhTv = Utils.findRequiredViewAsType(source, R.id.jhTv, "field 'jhTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call fails the check above.
    this.target = null;

    target.IvFh = null;
    target.title = null;
    target.gmTV = null;
    target.jhTv = null;
  }
}
