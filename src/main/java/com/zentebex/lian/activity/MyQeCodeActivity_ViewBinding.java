/*
 * Binds eight views of a MyQeCodeActivity layout into that activity's fields, and clears them
 * again on unbind. The constructor looks each view up by id under a root view. unbind nulls the
 * same set of fields, so the activity must not read them after that call.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class MyQeCodeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind. unbind uses this field to detect a repeated
     * call.
     */
    private MyQeCodeActivity target;

    @UiThread
    public MyQeCodeActivity_ViewBinding(MyQeCodeActivity target) {
        // With no root given, the window's decor view is searched, so the activity's content view
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyQeCodeActivity_ViewBinding(MyQeCodeActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under source or the view is not of
        // the stated class. The quoted field name is used in that error.
        target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.civ = Utils.findRequiredViewAsType(source, R.id.civ, "field 'civ'", CircleImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
        target.dlTv = Utils.findRequiredViewAsType(source, R.id.dlTv, "field 'dlTv'", TextView.class);
        target.ztTv = Utils.findRequiredViewAsType(source, R.id.ztTv, "field 'ztTv'", TextView.class);
        target.tiemTv1 = Utils.findRequiredViewAsType(source, R.id.tiemTv1, "field 'tiemTv1'", TextView.class);
        target.codeIv = Utils.findRequiredViewAsType(source, R.id.codeIv, "field 'codeIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyQeCodeActivity target = this.target;
        // A second unbind finds target already null and throws rather than passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.IvFh = null;
        target.title = null;
        target.civ = null;
        target.nameTv = null;
        target.dlTv = null;
        target.ztTv = null;
        target.tiemTv1 = null;
        target.codeIv = null;
    }
}
