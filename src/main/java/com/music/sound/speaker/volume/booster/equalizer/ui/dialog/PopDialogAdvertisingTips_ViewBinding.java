/*
 * Looks up tv_ok in the tips layout and routes its debounced clicks to the dialog's onClickView.
 * unbind removes that listener and drops the view reference.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.music.sound.speaker.volume.booster.equalizer.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PopDialogAdvertisingTips_ViewBinding implements Unbinder {
  public View okView;

  @UiThread
  public PopDialogAdvertisingTips_ViewBinding(final PopDialogAdvertisingTips dialog, View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClickView'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onClickView(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    // Detaching first releases the listener's captured reference to the dialog.
    okView.setOnClickListener(null);
    okView = null;
  }
}
