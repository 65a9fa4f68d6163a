/*
 * Finds the OK and cancel views in the popup's layout and gives each a debouncing click listener.
 * Both listeners forward to the dialog's onClickView, which tells the buttons apart by id. The
 * views are kept here so unbind can detach the listeners.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.music.sound.speaker.volume.booster.equalizer.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoToYouTubeConfirmDialog_ViewBinding implements Unbinder {
  public View okView;

  public View cancelView;

  @UiThread
  public GoToYouTubeConfirmDialog_ViewBinding(final GoToYouTubeConfirmDialog dialog,
      View source) {
    View view;
    view = Utils.findRequiredView(source, R.id.dialogGTYTB_TV_OK, "method 'onClickView'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialogGTYTB_TV_CANCEL, "method 'onClickView'");
    cancelView = view;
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
    // Removing each listener drops its captured reference to the dialog before the view field is
    // cleared.
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
