/*
 * Looks up nine views in GoldZhCenterActivity's layout, stores them in that activity's fields, and
 * clears those same fields again on unbind. Each constructor finds every id under the given root
 * view and checks its type. The one-argument constructor uses the window's decor view as that
 * root. Each binding can be unbound only once, because a second call throws.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentebex.lian.R;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public class GoldZhCenterActivity_ViewBinding implements Unbinder {
    private GoldZhCenterActivity target;

    @UiThread
    public GoldZhCenterActivity_ViewBinding(GoldZhCenterActivity target) {
        // The decor view is the root of the whole window, so the activity's content view must be
        // set before this runs; otherwise the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoldZhCenterActivity_ViewBinding(GoldZhCenterActivity target, View source) {
        this.target = target;

        target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.lxqdTv = Utils.findRequiredViewAsType(source, R.id.lxqdTv, "field 'lxqdTv'", TextView.class);
        target.qjbLi = Utils.findRequiredViewAsType(source, R.id.qjbLi, "field 'qjbLi'", LinearLayout.class);
        target.cIv = Utils.findRequiredViewAsType(source, R.id.cIv, "field 'cIv'", CircleImageView.class);
        target.myJbTv = Utils.findRequiredViewAsType(source, R.id.myJbTv, "field 'myJbTv'", TextView.class);
        target.ggIv = Utils.findRequiredViewAsType(source, R.id.ggIv, "field 'ggIv'", ImageView.class);
        // The field rvTrace is filled from the id rvTraces. The quoted text only names the field
        // in the exception thrown when the view is missing or has another type.
        target.rvTrace = Utils.findRequiredViewAsType(source, R.id.rvTraces, "field 'rvTrace'", RecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", LRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoldZhCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields means any later unbind call hits the exception above
        // instead of touching the activity again.
        this.target = null;

        target.IvFh = null;
        target.title = null;
        target.lxqdTv = null;
        target.qjbLi = null;
        target.cIv = null;
        target.myJbTv = null;
        target.ggIv = null;
        target.rvTrace = null;
        target.mRecyclerView = null;
    }
}
