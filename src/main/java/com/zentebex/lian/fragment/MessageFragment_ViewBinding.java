/*
 * Fills the six @BindView fields of MessageFragment from its inflated view when ButterKnife.bind
 * runs, looking each one up by id through findRequiredViewAsType, which fails at bind time if a
 * view is absent or of another type. unbind sets the same fields back to null and releases the
 * fragment.
 */
package com.zentebex.lian.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentebex.lian.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view cannot be bound.
    target.no_Li = Utils.findRequiredViewAsType(source, R.id.no_Li, "field 'no_Li'", LinearLayout.class);
    target.titLi = Utils.findRequiredViewAsType(source, R.id.titLi, "field 'titLi'", LinearLayout.class);
    target.netwrkBt = Utils.findRequiredViewAsType(source, R.id.netwrkBt, "field 'netwrkBt'", Button.class);
    target.Lis = Utils.findRequiredViewAsType(source, R.id.Lis, "field 'Lis'", LinearLayout.class);
    target.boundTv = Utils.findRequiredViewAsType(source, R.id.boundTv, "field 'boundTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_Li = null;
    target.titLi = null;
    target.netwrkBt = null;
    target.Lis = null;
    target.boundTv = null;
    target.mRecyclerView = null;
  }
}
