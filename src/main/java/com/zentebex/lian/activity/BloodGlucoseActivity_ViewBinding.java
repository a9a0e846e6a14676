/*
 * Binds the views of a BloodGlucoseActivity to its fields by resource id, and clears those fields
 * again later. The one-argument constructor finds the views under the activity window's decor view
 * and passes them to the two-argument constructor, which fills every field. unbind may run only
 * once on each instance, because a second call finds no target and throws.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentebex.lian.R;
import com.zentebex.lian.view.PieView;
import com.github.jdsjlzx.recyclerview.LRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the activity only from construction until unbind; a null target means the bindings have
 * been cleared.
 */
public class BloodGlucoseActivity_ViewBinding implements Unbinder {
  private BloodGlucoseActivity target;

  @UiThread
  public BloodGlucoseActivity_ViewBinding(BloodGlucoseActivity target) {
    // The decor view is the root of the whole window, so any id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodGlucoseActivity_ViewBinding(BloodGlucoseActivity target, View source) {
    this.target = target;

    // Each lookup throws if source holds no view with that id or if the view is not of the given
    // class, and the quoted text names the field in the error. The lookups run in order, so a
    // failure leaves the earlier fields set and the later ones untouched.
    target.IvFh = Utils.findRequiredViewAsType(source, R.id.IvFh, "field 'IvFh'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.IvFx = Utils.findRequiredViewAsType(source, R.id.IvFx, "field 'IvFx'", ImageView.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb1, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.rb2, "field 'rb2'", RadioButton.class);
    target.rb3 = Utils.findRequiredViewAsType(source, R.id.rb3, "field 'rb3'", RadioButton.class);
    target.rlLi = Utils.findRequiredViewAsType(source, R.id.rlLi, "field 'rlLi'", LinearLayout.class);
    target.dxtTv = Utils.findRequiredViewAsType(source, R.id.dxtTv, "field 'dxtTv'", TextView.class);
    target.dblTv = Utils.findRequiredViewAsType(source, R.id.dblTv, "field 'dblTv'", TextView.class);
    target.gxtTv = Utils.findRequiredViewAsType(source, R.id.gxtTv, "field 'gxtTv'", TextView.class);
    target.ycgfTv = Utils.findRequiredViewAsType(source, R.id.ycgfTv, "field 'ycgfTv'", TextView.class);
    target.ystzTv = Utils.findRequiredViewAsType(source, R.id.ystzTv, "field 'ystzTv'", TextView.class);
    target.ydghTv = Utils.findRequiredViewAsType(source, R.id.ydghTv, "field 'ydghTv'", TextView.class);
    target.cdTv = Utils.findRequiredViewAsType(source, R.id.cdTv, "field 'cdTv'", TextView.class);
    target.Iv = Utils.findRequiredViewAsType(source, R.id.Iv, "field 'Iv'", CircleImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    target.ksTv = Utils.findRequiredViewAsType(source, R.id.ksTv, "field 'ksTv'", TextView.class);
    target.cTv = Utils.findRequiredViewAsType(source, R.id.cTv, "field 'cTv'", TextView.class);
    target.ktzdLi = Utils.findRequiredViewAsType(source, R.id.ktzdLi, "field 'ktzdLi'", LinearLayout.class);
    target.rcjyLi = Utils.findRequiredViewAsType(source, R.id.rcjyLi, "field 'rcjyLi'", LinearLayout.class);
    target.ggIv = Utils.findRequiredViewAsType(source, R.id.ggIv, "field 'ggIv'", ImageView.class);
    target.preview_view = Utils.findRequiredViewAsType(source, R.id.preview_view, "field 'preview_view'", PieView.class);
    // The field name differs from the id here: mRecyclerView is read from R.id.list, so a search
    // by one name won't find the other.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled first, so a repeated unbind sees null and throws
    // instead of clearing twice.
    BloodGlucoseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no references to its views, so any code that
    // reads these fields after unbind gets null.
    target.IvFh = null;
    target.title = null;
    target.IvFx = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rlLi = null;
    target.dxtTv = null;
    target.dblTv = null;
    target.gxtTv = null;
    target.ycgfTv = null;
    target.ystzTv = null;
    target.ydghTv = null;
    target.cdTv = null;
    target.Iv = null;
    target.nameTv = null;
    target.ksTv = null;
    target.cTv = null;
    target.ktzdLi = null;
    target.rcjyLi = null;
    target.ggIv = null;
    target.preview_view = null;
    target.mRecyclerView = null;
  }
}
