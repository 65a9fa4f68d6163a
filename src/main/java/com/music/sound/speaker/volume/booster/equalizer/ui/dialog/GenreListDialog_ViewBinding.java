/*
 * Puts the rv_bg RecyclerView from the inflated layout into the dialog's mRvBg and fails with an
 * error naming the field if the id is absent. unbind clears that field and the target reference.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.music.sound.speaker.volume.booster.equalizer.R;
import butterknife.internal.Utils;

public class GenreListDialog_ViewBinding implements Unbinder {
  public GenreListDialog target;

  @UiThread
  public GenreListDialog_ViewBinding(GenreListDialog target, View source) {
    this.target = target;

    target.mRvBg = Utils.findRequiredViewAsType(source, R.id.rv_bg, "field 'mRvBg'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenreListDialog target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvBg = null;
  }
}
