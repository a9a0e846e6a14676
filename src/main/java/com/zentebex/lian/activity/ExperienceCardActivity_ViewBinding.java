/*
 * Binds ExperienceCardActivity's seven views into its fields, and sets those fields back to null
 * on unbind. The one-argument constructor searches the window's decor view. Each lookup fails at
 * once if a view is missing or has the wrong type. A binding can be unbound only once.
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

public class ExperienceCardActivity_ViewBinding implements Unbinder {
  private ExperienceCardActivity target;

  @UiThread
  public ExperienceCardActivity_ViewBinding(ExperienceCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExperienceCardActivity_ViewBinding(ExperienceCardActivity target, View source) {
    this.target = target;

    // Li is the root given to EtHideUtil.setupUI and LiCode receives the scan listener, so
    // afterCreate depends on both being bound here.
    target.Li = Utils.findRequiredViewAsType(source, R.id.Li, "field 'Li'", LinearLayout.class);
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.khet = Utils.findRequiredViewAsType(source, R.id.khet, "field 'khet'", EditText.class);
    target.LiCode = Utils.findRequiredViewAsType(source, R.id.LiCode, "field 'LiCode'", LinearLayout.class);
    target.mmet = Utils.findRequiredViewAsType(source, R.id.mmet, "field 'mmet'", EditText.class);
    target.dhTv = Utils.findRequiredViewAsType(source, R.id.dhTv, "field 'dhTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceCardActivity target = this.target;
    // Calling unbind again throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's click and result handlers must not run, since every bound view
    // field is null.
    target.Li = null;
    target.IvFh = null;
    target.title = null;
    target.khet = null;
    target.LiCode = null;
    target.mmet = null;
    target.dhTv = null;
  }
}
