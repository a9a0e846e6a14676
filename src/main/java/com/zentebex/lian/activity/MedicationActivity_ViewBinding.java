/*
 * Finds MedicationActivity's back image, two LinearLayouts, title, LRecyclerView and add button,
 * and assigns each to the activity field of the same name. unbind nulls all six. Every view is
 * required: a missing id or wrong type stops construction with an exception. The content view must
 * exist before binding.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.zentebex.lian.R;

public class MedicationActivity_ViewBinding implements Unbinder {
  private MedicationActivity target;

  @UiThread
  public MedicationActivity_ViewBinding(MedicationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicationActivity_ViewBinding(MedicationActivity target, View source) {
    this.target = target;

    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.Li = Utils.findRequiredViewAsType(source, R.id.Li, "field 'Li'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.noqdLi = Utils.findRequiredViewAsType(source, R.id.noqdLi, "field 'noqdLi'", LinearLayout.class);
    // Here the field name matches the layout id list, unlike most other bindings that store list
    // in mRecyclerView.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", LRecyclerView.class);
    target.addBt = Utils.findRequiredViewAsType(source, R.id.addBt, "field 'addBt'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local so the fields can still be cleared after the shared reference
    // is dropped.
    MedicationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvFh = null;
    target.Li = null;
    target.title = null;
    target.noqdLi = null;
    target.list = null;
    target.addBt = null;
  }
}
