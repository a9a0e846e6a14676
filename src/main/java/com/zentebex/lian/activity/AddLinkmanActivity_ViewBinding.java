/*
 * Connects AddLinkmanActivity's annotated fields to their views: the constructor finds each ID
 * under a source view and assigns it with a type check, and unbind later sets all those fields
 * back to null. The activity constructor uses the window's decor view as the source, so any view
 * in the activity's content can be found.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentebex.lian.R;

public class AddLinkmanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private AddLinkmanActivity target;

  @UiThread
  public AddLinkmanActivity_ViewBinding(AddLinkmanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddLinkmanActivity_ViewBinding(AddLinkmanActivity target, View source) {
    this.target = target;

    // A missing ID or a view of another class makes the lookup throw, and the message names the
    // field.
    target.Li = Utils.findRequiredViewAsType(source, R.id.Li, "field 'Li'", LinearLayout.class);
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ckzl = Utils.findRequiredViewAsType(source, R.id.ckzl, "field 'ckzl'", TextView.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.gxLi = Utils.findRequiredViewAsType(source, R.id.gxLi, "field 'gxLi'", LinearLayout.class);
    target.gxTv = Utils.findRequiredViewAsType(source, R.id.gxTv, "field 'gxTv'", TextView.class);
    target.gxsTv = Utils.findRequiredViewAsType(source, R.id.gxsTv, "field 'gxsTv'", TextView.class);
    target.Land = Utils.findRequiredViewAsType(source, R.id.Land, "field 'Land'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLinkmanActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Li = null;
    target.IvFh = null;
    target.title = null;
    target.ckzl = null;
    target.nameEt = null;
    target.phoneEt = null;
    target.gxLi = null;
    target.gxTv = null;
    target.gxsTv = null;
    target.Land = null;
  }
}
