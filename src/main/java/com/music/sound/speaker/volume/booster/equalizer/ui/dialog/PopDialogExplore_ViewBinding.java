/*
 * Finds the base, close and explore views of the explore popup and attaches a debouncing click
 * listener to each. Every listener forwards to the dialog's onClickView, which decides by id what
 * to do. The three references are kept so unbind can detach all three listeners.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.music.sound.speaker.volume.booster.equalizer.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PopDialogExplore_ViewBinding implements Unbinder {
  public View baseView;

  public View closeView;

  public View exploreView;

  @UiThread
  public PopDialogExplore_ViewBinding(final PopDialogExplore dialog, View source) {
    View view;
    // The base view is bound as well; its clicks reach onClickView and are ignored there.
    view = Utils.findRequiredView(source, R.id.dialogExplore_base, "method 'onClickView'");
    baseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialogExplore_IV_close, "method 'onClickView'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        dialog.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialogExplore_TV_explore, "method 'onClickView'");
    exploreView = view;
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
    // Each listener captures the dialog, so removing them drops that reference along with the
    // views.
    baseView.setOnClickListener(null);
    baseView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    exploreView.setOnClickListener(null);
    exploreView = null;
  }
}
