/*
 * Butter Knife binder for BindTheUserActivity that looks up its seven view fields in the window
 * and clears them in unbind. The one-argument constructor uses the decor view as the root; the
 * other constructor accepts any root view.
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

public class BindTheUserActivity_ViewBinding implements Unbinder {
  private BindTheUserActivity target;

  @UiThread
  public BindTheUserActivity_ViewBinding(BindTheUserActivity target) {
    // Lookups search the whole window, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindTheUserActivity_ViewBinding(BindTheUserActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, which stops binding.
    target.Li = Utils.findRequiredViewAsType(source, R.id.Li, "field 'Li'", LinearLayout.class);
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.codeTv, "field 'codeTv'", TextView.class);
    target.EtCode = Utils.findRequiredViewAsType(source, R.id.EtCode, "field 'EtCode'", EditText.class);
    target.ObtainCode = Utils.findRequiredViewAsType(source, R.id.ObtainCode, "field 'ObtainCode'", Button.class);
    target.Land = Utils.findRequiredViewAsType(source, R.id.Land, "field 'Land'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindTheUserActivity target = this.target;
    // unbind may run once; a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so any handler message that arrives
    // later and touches ObtainCode or EtCode would find no view.
    target.Li = null;
    target.IvFh = null;
    target.title = null;
    target.codeTv = null;
    target.EtCode = null;
    target.ObtainCode = null;
    target.Land = null;
  }
}
