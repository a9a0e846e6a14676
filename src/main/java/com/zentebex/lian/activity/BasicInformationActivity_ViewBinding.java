/*
 * Butter Knife binder that fills the view fields of a BasicInformationActivity from its layout and
 * later clears them. The one-argument constructor uses the window's decor view as the search root
 * and delegates to the two-argument constructor, which looks up each id and casts it to the
 * field's type. unbind may run only once; after it, every bound field is null.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentebex.lian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BasicInformationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it is set to null by unbind, and a null value marks the
   * bindings as cleared.
   */
  private BasicInformationActivity target;

  @UiThread
  public BasicInformationActivity_ViewBinding(BasicInformationActivity target) {
    // The decor view covers the whole window, so this must run after the content view is set, or
    // the required lookups find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasicInformationActivity_ViewBinding(BasicInformationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type, so a layout change that drops one of these ids fails here.
    target.Li = Utils.findRequiredViewAsType(source, R.id.Li, "field 'Li'", LinearLayout.class);
    target.dqLi = Utils.findRequiredViewAsType(source, R.id.dqLi, "field 'dqLi'", LinearLayout.class);
    target.dzTv = Utils.findRequiredViewAsType(source, R.id.dzTv, "field 'dzTv'", TextView.class);
    target.ivLi = Utils.findRequiredViewAsType(source, R.id.ivLi, "field 'ivLi'", LinearLayout.class);
    target.Land = Utils.findRequiredViewAsType(source, R.id.Land, "field 'Land'", Button.class);
    target.civ = Utils.findRequiredViewAsType(source, R.id.civ, "field 'civ'", CircleImageView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.xxEt = Utils.findRequiredViewAsType(source, R.id.xxEt, "field 'xxEt'", EditText.class);
    target.zjEt = Utils.findRequiredViewAsType(source, R.id.zjEt, "field 'zjEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasicInformationActivity target = this.target;
    // A second unbind call reaches this check and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the binder no longer holds the
    // activity.
    this.target = null;

    target.Li = null;
    target.dqLi = null;
    target.dzTv = null;
    target.ivLi = null;
    target.Land = null;
    target.civ = null;
    target.nameEt = null;
    target.phoneEt = null;
    target.xxEt = null;
    target.zjEt = null;
  }
}
