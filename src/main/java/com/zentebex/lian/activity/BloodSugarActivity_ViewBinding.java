/*
 * Binds the views of a BloodSugarActivity to its fields by resource id, and clears those fields
 * again on unbind. The one-argument constructor searches the activity window's decor view and
 * passes it to the two-argument constructor, which fills every field. A second unbind throws,
 * because the first one drops the target.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentebex.lian.R;
import com.zentebex.lian.view.MyGridView;

public class BloodSugarActivity_ViewBinding implements Unbinder {
  private BloodSugarActivity target;

  @UiThread
  public BloodSugarActivity_ViewBinding(BloodSugarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodSugarActivity_ViewBinding(BloodSugarActivity target, View source) {
    // Holding the target here is what lets unbind clear the same fields later.
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different class. The
    // quoted text names the field in that error.
    target.Li = Utils.findRequiredViewAsType(source, R.id.Li, "field 'Li'", LinearLayout.class);
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.noqdLi = Utils.findRequiredViewAsType(source, R.id.noqdLi, "field 'noqdLi'", LinearLayout.class);
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    target.kgIv = Utils.findRequiredViewAsType(source, R.id.kgIv, "field 'kgIv'", ImageView.class);
    target.fyLi1 = Utils.findRequiredViewAsType(source, R.id.fyLi1, "field 'fyLi1'", LinearLayout.class);
    target.fyTi1 = Utils.findRequiredViewAsType(source, R.id.fyTi1, "field 'fyTi1'", TextView.class);
    // fyV1 and fyV2 are declared as plain View, so they use findRequiredView, which does no class
    // check.
    target.fyV1 = Utils.findRequiredView(source, R.id.fyV1, "field 'fyV1'");
    target.fyIv1 = Utils.findRequiredViewAsType(source, R.id.fyIv1, "field 'fyIv1'", ImageView.class);
    target.fyLi2 = Utils.findRequiredViewAsType(source, R.id.fyLi2, "field 'fyLi2'", LinearLayout.class);
    target.fyTi2 = Utils.findRequiredViewAsType(source, R.id.fyTi2, "field 'fyTi2'", TextView.class);
    target.fyV2 = Utils.findRequiredView(source, R.id.fyV2, "field 'fyV2'");
    target.fyIv2 = Utils.findRequiredViewAsType(source, R.id.fyIv2, "field 'fyIv2'", ImageView.class);
    target.mGv = Utils.findRequiredViewAsType(source, R.id.mGv, "field 'mGv'", MyGridView.class);
    // Field tkBt is read from id ktBt, so a search by one name won't find the other.
    target.tkBt = Utils.findRequiredViewAsType(source, R.id.ktBt, "field 'tkBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodSugarActivity target = this.target;
    // The target is nulled before the fields are cleared, so a repeated call throws here instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbind returns, every bound field of the activity is null, and view access after that
    // gets null.
    target.Li = null;
    target.IvFh = null;
    target.title = null;
    target.noqdLi = null;
    target.sv = null;
    target.kgIv = null;
    target.fyLi1 = null;
    target.fyTi1 = null;
    target.fyV1 = null;
    target.fyIv1 = null;
    target.fyLi2 = null;
    target.fyTi2 = null;
    target.fyV2 = null;
    target.fyIv2 = null;
    target.mGv = null;
    target.tkBt = null;
  }
}
