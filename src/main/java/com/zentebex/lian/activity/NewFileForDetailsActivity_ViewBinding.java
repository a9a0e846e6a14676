/*
 * Binds the record screen's views into NewFileForDetailsActivity's fields and clears them on
 * unbind. These include the title bar, the ckzl button and the six FlowRadioGroup chip containers.
 * All lookups happen in the constructor under one root view. unbind nulls exactly the fields set
 * there, so the activity's views are usable only between construction and unbind.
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

public class NewFileForDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity while bound. unbind checks it to reject a second call.
     */
    private NewFileForDetailsActivity target;

    @UiThread
    public NewFileForDetailsActivity_ViewBinding(NewFileForDetailsActivity target) {
        // With no root given, the window's decor view is searched, so the activity's content view
        // must already be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewFileForDetailsActivity_ViewBinding(NewFileForDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing under source or the view is not of the stated
        // class. The quoted field name appears in that error, so every id listed here must exist
        // in the inflated layout.
        target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // ckzl is bound even when the activity hides it, since hiding only changes visibility.
        target.ckzl = Utils.findRequiredViewAsType(source, R.id.ckzl, "field 'ckzl'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
        target.sjhTv = Utils.findRequiredViewAsType(source, R.id.sjhTv, "field 'sjhTv'", TextView.class);
        target.xxdTv = Utils.findRequiredViewAsType(source, R.id.xxdTv, "field 'xxdTv'", TextView.class);
        target.zjhmTv = Utils.findRequiredViewAsType(source, R.id.zjhmTv, "field 'zjhmTv'", TextView.class);
        target.sgEt = Utils.findRequiredViewAsType(source, R.id.sgEt, "field 'sgEt'", TextView.class);
        target.tzEt = Utils.findRequiredViewAsType(source, R.id.tzEt, "field 'tzEt'", TextView.class);
        target.xxTv = Utils.findRequiredViewAsType(source, R.id.xxTv, "field 'xxTv'", TextView.class);
        target.hyTv = Utils.findRequiredViewAsType(source, R.id.hyTv, "field 'hyTv'", TextView.class);
        target.sxTv = Utils.findRequiredViewAsType(source, R.id.sxTv, "field 'sxTv'", TextView.class);
        // The FlowRadioGroup containers are matched by class like the text views. They are the
        // groups isXuanData fills with chips.
        target.operationFrg = Utils.findRequiredViewAsType(source, R.id.operationFrg, "field 'operationFrg'", FlowRadioGroup.class);
        target.ssEt = Utils.findRequiredViewAsType(source, R.id.ssEt, "field 'ssEt'", TextView.class);
        target.familyFrg = Utils.findRequiredViewAsType(source, R.id.familyFrg, "field 'familyFrg'", FlowRadioGroup.class);
        target.bsEt = Utils.findRequiredViewAsType(source, R.id.bsEt, "field 'bsEt'", TextView.class);
        target.medicineFrg = Utils.findRequiredViewAsType(source, R.id.medicineFrg, "field 'medicineFrg'", FlowRadioGroup.class);
        target.gmEt = Utils.findRequiredViewAsType(source, R.id.gmEt, "field 'gmEt'", TextView.class);
        target.foodFrg = Utils.findRequiredViewAsType(source, R.id.foodFrg, "field 'foodFrg'", FlowRadioGroup.class);
        target.swEt = Utils.findRequiredViewAsType(source, R.id.swEt, "field 'swEt'", TextView.class);
        target.xysTv = Utils.findRequiredViewAsType(source, R.id.xysTv, "field 'xysTv'", TextView.class);
        target.yjsTv = Utils.findRequiredViewAsType(source, R.id.yjsTv, "field 'yjsTv'", TextView.class);
        target.yjplTv = Utils.findRequiredViewAsType(source, R.id.yjplTv, "field 'yjplTv'", TextView.class);
        target.smzlTv = Utils.findRequiredViewAsType(source, R.id.smzlTv, "field 'smzlTv'", TextView.class);
        target.ydplTv = Utils.findRequiredViewAsType(source, R.id.ydplTv, "field 'ydplTv'", TextView.class);
        target.ydfsFrg = Utils.findRequiredViewAsType(source, R.id.ydfsFrg, "field 'ydfsFrg'", FlowRadioGroup.class);
        target.ydscTv = Utils.findRequiredViewAsType(source, R.id.ydscTv, "field 'ydscTv'", TextView.class);
        target.ysjgTv = Utils.findRequiredViewAsType(source, R.id.ysjgTv, "field 'ysjgTv'", TextView.class);
        target.yskwFrg = Utils.findRequiredViewAsType(source, R.id.yskwFrg, "field 'yskwFrg'", FlowRadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewFileForDetailsActivity target = this.target;
        // A repeated unbind reaches this check with target already null and throws instead of
        // clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so the state check above fails on any later call.
        this.target = null;

        target.IvFh = null;
        target.title = null;
        target.ckzl = null;
        target.nameTv = null;
        target.sjhTv = null;
        target.xxdTv = null;
        target.zjhmTv = null;
        target.sgEt = null;
        target.tzEt = null;
        target.xxTv = null;
        target.hyTv = null;
        target.sxTv = null;
        target.operationFrg = null;
        target.ssEt = null;
        target.familyFrg = null;
        target.bsEt = null;
        target.medicineFrg = null;
        target.gmEt = null;
        target.foodFrg = null;
        target.swEt = null;
        target.xysTv = null;
        target.yjsTv = null;
        target.yjplTv = null;
        target.smzlTv = null;
        target.ydplTv = null;
        target.ydfsFrg = null;
        target.ydscTv = null;
        target.ysjgTv = null;
        // After this, every field set in the constructor is null again, so filling the views from
        // the activity is valid only while bound.
        target.yskwFrg = null;
    }
}
