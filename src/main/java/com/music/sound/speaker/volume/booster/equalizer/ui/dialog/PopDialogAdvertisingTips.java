/*
 * Full-height popup built from the advertising tips layout, whose only handled click, tv_ok,
 * dismisses it.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.base.BasePopDialog;

public class PopDialogAdvertisingTips extends BasePopDialog<Activity> {

  @Override
  public int getHeight() {
    // MATCH_PARENT makes the popup as tall as its container rather than a fixed pixel height.
    return ViewGroup.LayoutParams.MATCH_PARENT;
  }

  @Override
  public int getLayoutId() {
    return R.layout.pop_dialog_advertising_tips;
  }

  @OnClick({ R.id.tv_ok })
  @Override
  public void onClickView(View view) {

    // Any click id other than tv_ok is ignored.
    switch (view.getId()) {
      case R.id.tv_ok:
        dismissDialog();
        break;
    }
  }

  @Override
  public void onDismiss() {
    super.onDismiss();
    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {

    }
  }

  protected PopDialogAdvertisingTips() {
    super(null);
  }
}
