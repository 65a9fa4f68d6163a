/*
 * Confirmation popup, three quarters of the screen wide, with OK and cancel buttons. OK runs
 * confirmListener when one is set, and both buttons then close the popup.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.dialog;

import android.app.Activity;
import android.view.View;

import butterknife.OnClick;

import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.base.BasePopDialog;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.DeviceUtils;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.OnConfirmListener;

public class GoToYouTubeConfirmDialog extends BasePopDialog<Activity> {
  /**
   * Set by the caller after construction and may stay null.
   */
  public OnConfirmListener confirmListener;

  public GoToYouTubeConfirmDialog(Activity activity) {
    super(activity);
  }

  @Override
  public int getWidth() {
    // Integer math, so a 1080 px wide screen gives 810 px.
    return DeviceUtils.getScreenWidth(context) * 3 / 4;
  }

  @Override
  public int getLayoutId() {
    return R.layout.dialog_gotoyoutube_confirm;
  }

  @OnClick({R.id.dialogGTYTB_TV_OK, R.id.dialogGTYTB_TV_CANCEL})
  @Override
  public void onClickView(View view) {
    switch (view.getId()) {
      case R.id.dialogGTYTB_TV_OK:
        // With no listener assigned, OK acts just like cancel.
        if (confirmListener != null) {
          confirmListener.onConfirm();
        }
        // falls through: confirming also closes the dialog
      case R.id.dialogGTYTB_TV_CANCEL:
        dismissDialog();
        break;
    }
  }
}
