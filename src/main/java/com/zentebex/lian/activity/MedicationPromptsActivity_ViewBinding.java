/*
 * Binds MedicationPromptsActivity's four views in the style of ButterKnife. The constructor looks
 * up each id under a root view and writes it into the matching activity field, and unbind sets
 * those fields back to null. The binding must be created after the layout is inflated, and it can
 * be unbound only once.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentebex.lian.R;

public class MedicationPromptsActivity_ViewBinding implements Unbinder {
    private MedicationPromptsActivity target;

    @UiThread
    public MedicationPromptsActivity_ViewBinding(MedicationPromptsActivity target) {
        // The window's decor view is the lookup root, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MedicationPromptsActivity_ViewBinding(MedicationPromptsActivity target, View source) {
        this.target = target;

        // Each view must exist and have the given class. The quoted field name identifies which
        // field failed.
        target.Li = Utils.findRequiredViewAsType(source, R.id.Li, "field 'Li'", LinearLayout.class);
        target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.ckzl = Utils.findRequiredViewAsType(source, R.id.ckzl, "field 'ckzl'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MedicationPromptsActivity target = this.target;
        // Clearing the target first makes a repeated unbind throw instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.Li = null;
        target.IvFh = null;
        target.title = null;
        target.ckzl = null;
    }
}
