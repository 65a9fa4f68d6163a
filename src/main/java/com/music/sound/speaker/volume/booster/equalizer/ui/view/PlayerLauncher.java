/*
 * Adds one to a play counter kept in the app's preferences on each call; RatingPromptRule reads
 * the same counter.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import com.music.sound.speaker.volume.booster.equalizer.MaxVolumeApp;

/** Called each time a tap starts a video; counts those starts for the rating prompt. */
public final class PlayerLauncher {
    /**
     * Package-visible so that RatingPromptRule reads exactly this key.
     */
    static final String KEY_PLAY_COUNT = "PLAY_COUNT";

    private PlayerLauncher() {
    }

    public static void launch() {
        MaxVolumeApp app = MaxVolumeApp.getInstance();
        // A missing value counts as 0, so the first launch stores 1.
        PrefsUtil.putInt(app, KEY_PLAY_COUNT, PrefsUtil.getInt(app, KEY_PLAY_COUNT, 0) + 1);
    }
}
