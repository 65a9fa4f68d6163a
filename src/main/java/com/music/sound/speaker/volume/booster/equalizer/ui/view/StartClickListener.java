/*
 * On the policy screen, the start button records agreement, opens the splash screen, and closes
 * the policy screen.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.content.Intent;
import android.view.View;

import com.music.sound.speaker.volume.booster.equalizer.ui.activity.SplashActivity;

import magic.mobile.tech.ui.MagicPolicyActivity;

/** Start on the policy screen: the policy is agreed to, so later launches skip the screen. */
public class StartClickListener implements View.OnClickListener {
    public final MagicPolicyActivity activity;

    public StartClickListener(MagicPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Written before the splash starts; because apply updates memory at once, the flag is
        // already false when it is next read.
        PrefsUtil.putBoolean(activity, "FIRST_TIME_OPEN", false);
        activity.startActivity(new Intent(activity, SplashActivity.class));
        // Finishing removes the policy screen from the back stack, so pressing back never returns
        // to it.
        activity.finish();
    }
}
