/*
 * Connects the @BindView fields of FileForDetailsActivity to their views and clears them again.
 * Each field is looked up by id under the given root with Butter Knife's findRequiredViewAsType,
 * which throws if the view is missing or has another class. The layout must therefore contain all
 * twenty-one ids with matching types. unbind nulls every field and drops target, so fields read
 * after unbinding are null and a second unbind throws.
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
import com.zentebex.lian.view.FlowRadioGroup;

import de.hdodenhof.circleimageview.CircleImageView;

public class FileForDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; setting it to null marks the bindings as cleared.
   */
  private FileForDetailsActivity target;

  @UiThread
  public FileForDetailsActivity_ViewBinding(FileForDetailsActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileForDetailsActivity_ViewBinding(FileForDetailsActivity target, View source) {
    this.target = target;

    // The quoted text only names the field in the exception message when the lookup fails.
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ckzl = Utils.findRequiredViewAsType(source, R.id.ckzl, "field 'ckzl'", TextView.class);
    target.civ = Utils.findRequiredViewAsType(source, R.id.civ, "field 'civ'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.ageTv = Utils.findRequiredViewAsType(source, R.id.ageTv, "field 'ageTv'", TextView.class);
    target.dayTv = Utils.findRequiredViewAsType(source, R.id.dayTv, "field 'dayTv'", TextView.class);
    target.dzTv = Utils.findRequiredViewAsType(source, R.id.dzTv, "field 'dzTv'", TextView.class);
    target.sgTv = Utils.findRequiredViewAsType(source, R.id.sgTv, "field 'sgTv'", TextView.class);
    target.tzTv = Utils.findRequiredViewAsType(source, R.id.tzTv, "field 'tzTv'", TextView.class);
    target.xxTv = Utils.findRequiredViewAsType(source, R.id.xxTv, "field 'xxTv'", TextView.class);
    target.hyTv = Utils.findRequiredViewAsType(source, R.id.hyTv, "field 'hyTv'", TextView.class);
    target.sxTv = Utils.findRequiredViewAsType(source, R.id.sxTv, "field 'sxTv'", TextView.class);
    target.operationFrg = Utils.findRequiredViewAsType(source, R.id.operationFrg, "field 'operationFrg'", FlowRadioGroup.class);
    target.ssTv = Utils.findRequiredViewAsType(source, R.id.ssTv, "field 'ssTv'", TextView.class);
    target.familyFrg = Utils.findRequiredViewAsType(source, R.id.familyFrg, "field 'familyFrg'", FlowRadioGroup.class);
    target.bsTv = Utils.findRequiredViewAsType(source, R.id.bsTv, "field 'bsTv'", TextView.class);
    target.medicineFrg = Utils.findRequiredViewAsType(source, R.id.medicineFrg, "field 'medicineFrg'", FlowRadioGroup.class);
    target.gmTv = Utils.findRequiredViewAsType(source, R.id.gmTv, "field 'gmTv'", TextView.class);
    target.foodFrg = Utils.findRequiredViewAsType(source, R.id.foodFrg, "field 'foodFrg'", FlowRadioGroup.class);
    target.swTv = Utils.findRequiredViewAsType(source, R.id.swTv, "field 'swTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileForDetailsActivity target = this.target;
    // target is read and cleared before the fields are nulled, so this guard trips on any later
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.IvFh = null;
    target.title = null;
    target.ckzl = null;
    target.civ = null;
    target.nameTv = null;
    target.ageTv = null;
    target.dayTv = null;
    target.dzTv = null;
    target.sgTv = null;
    target.tzTv = null;
    target.xxTv = null;
    target.hyTv = null;
    target.sxTv = null;
    target.operationFrg = null;
    target.ssTv = null;
    target.familyFrg = null;
    target.bsTv = null;
    target.medicineFrg = null;
    target.gmTv = null;
    target.foodFrg = null;
    target.swTv = null;
  }
}
