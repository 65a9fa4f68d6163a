/*
 * Full-height popup that invites the user to explore. On dismissal it reports through
 * resultCallback whether the explore button was tapped. Tapping explore sets exploreClicked and
 * posts a showFreeMusicTab event on the default EventBus before dismissing, while the close button
 * dismisses with the flag unchanged. onClose clears the flag and stores true under
 * "SP_KEY_SHOW_EXPLORE".
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.base.BasePopDialog;
import org.greenrobot.eventbus.EventBus;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.EventMessage;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PrefsUtil;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ResultCallback;

public class PopDialogExplore extends BasePopDialog<Activity> {
  public boolean exploreClicked = false;

  public PopDialogExplore(Activity activity) {
    super(activity);
  }

  public ResultCallback<Boolean> resultCallback;

  @Override
  public int getHeight() {
    return ViewGroup.LayoutParams.MATCH_PARENT;
  }

  @Override
  public int getLayoutId() {
    return R.layout.pop_dialog_explore;
  }

  @Override
  public void onDismiss() {
    super.onDismiss();
    if (resultCallback != null) {
      // Reports false unless explore was tapped and onClose has not cleared the flag since.
      resultCallback.onResult(exploreClicked);
    }
  }

  @Override
  public void onClose() {
    super.onClose();
    exploreClicked = false;
    PrefsUtil.putBoolean(activity, "SP_KEY_SHOW_EXPLORE", true);
  }

  @OnClick({ R.id.dialogExplore_base, R.id.dialogExplore_IV_close, R.id.dialogExplore_TV_explore })
  @Override
  public void onClickView(View view) {
    // Clicks on the base view are swallowed, so tapping the panel itself does not close the popup.
    if (view.getId() == R.id.dialogExplore_base) return;
    if (view.getId() == R.id.dialogExplore_TV_explore) {
      exploreClicked = true;
      EventBus.getDefault().post(new EventMessage(EventMessage.EventType.showFreeMusicTab));
    }
    dismissDialog();
  }
}
