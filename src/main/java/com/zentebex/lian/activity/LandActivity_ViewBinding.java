/*
 * Binds LandActivity's views in the style of ButterKnife. The constructor finds each view by its
 * id and writes it into the activity's matching field, and unbind clears those fields again. The
 * binding must be created after the layout is inflated, and it can be unbound only once.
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

public class LandActivity_ViewBinding implements Unbinder {
    private LandActivity target;

    @UiThread
    public LandActivity_ViewBinding(LandActivity target) {
        // The window's decor view is used as the search root, so the content view must already be
        // set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LandActivity_ViewBinding(LandActivity target, View source) {
        this.target = target;

        // Each lookup requires that the id exists in the tree and that the view has the given
        // class. The quoted field name is the label used when a lookup fails.
        target.Li = Utils.findRequiredViewAsType(source, R.id.Li, "field 'Li'", LinearLayout.class);
        target.register = Utils.findRequiredViewAsType(source, R.id.register, "field 'register'", Button.class);
        target.phon = Utils.findRequiredViewAsType(source, R.id.phon, "field 'phon'", EditText.class);
        target.AgreementTv = Utils.findRequiredViewAsType(source, R.id.AgreementTv, "field 'AgreementTv'", TextView.class);
        target.ObtainCode = Utils.findRequiredViewAsType(source, R.id.ObtainCode, "field 'ObtainCode'", Button.class);
        target.EtCode = Utils.findRequiredViewAsType(source, R.id.EtCode, "field 'EtCode'", EditText.class);
        target.Land = Utils.findRequiredViewAsType(source, R.id.Land, "field 'Land'", Button.class);
        target.ZhLand = Utils.findRequiredViewAsType(source, R.id.ZhLand, "field 'ZhLand'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LandActivity target = this.target;
        // A second unbind finds target already null and throws, so each binding can be cleared
        // exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, which marks this binding as used
        // even if a later step fails.
        this.target = null;

        target.Li = null;
        target.register = null;
        target.phon = null;
        target.AgreementTv = null;
        target.ObtainCode = null;
        target.EtCode = null;
        target.Land = null;
        target.ZhLand = null;
    }
}
