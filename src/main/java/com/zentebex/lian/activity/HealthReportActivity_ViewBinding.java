/*
 * Connects HealthReportActivity's annotated view fields to views looked up by ID, and clears them
 * again on unbind. The constructor fills six fields from the given root view, and unbind sets the
 * same six to null. A second unbind throws.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentebex.lian.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public class HealthReportActivity_ViewBinding implements Unbinder {
    private HealthReportActivity target;

    @UiThread
    public HealthReportActivity_ViewBinding(HealthReportActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set when this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HealthReportActivity_ViewBinding(HealthReportActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing or the view has the wrong type;
        // rbList and zbList are read from the rbLists and zbLists IDs.
        target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rbRb = Utils.findRequiredViewAsType(source, R.id.rbRb, "field 'rbRb'", RadioButton.class);
        target.zbRb = Utils.findRequiredViewAsType(source, R.id.zbRb, "field 'zbRb'", RadioButton.class);
        target.rbList = Utils.findRequiredViewAsType(source, R.id.rbLists, "field 'rbList'", LRecyclerView.class);
        target.zbList = Utils.findRequiredViewAsType(source, R.id.zbLists, "field 'zbList'", LRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HealthReportActivity target = this.target;
        // Nulling target first is what lets a repeated unbind be detected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.IvFh = null;
        target.title = null;
        target.rbRb = null;
        target.zbRb = null;
        target.rbList = null;
        target.zbList = null;
    }
}
