/*
 * Butter Knife view binding for RecordAudioActivity. The constructors look up the root layout, the
 * record button and Tv by id in the given view, which defaults to the window's decor view, and
 * assign them to the activity's fields; unbind clears them.
 */
package com.zentebex.lian.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zentebex.lian.R;
import com.zentebex.lian.record.RecordAudioButton;

public class RecordAudioActivity_ViewBinding implements Unbinder {
  private RecordAudioActivity target;

  @UiThread
  public RecordAudioActivity_ViewBinding(RecordAudioActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordAudioActivity_ViewBinding(RecordAudioActivity target, View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", LinearLayout.class);
    target.mBtnVoice = Utils.findRequiredViewAsType(source, R.id.btnVoice, "field 'mBtnVoice'", RecordAudioButton.class);
    target.Tv = Utils.findRequiredViewAsType(source, R.id.Tv, "field 'Tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordAudioActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mBtnVoice = null;
    target.Tv = null;
  }
}
