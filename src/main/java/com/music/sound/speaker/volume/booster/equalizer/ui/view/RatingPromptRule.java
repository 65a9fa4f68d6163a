/*
 * Decides once, from two saved values, whether to show the rating prompt: the shown flag and the
 * play count that PlayerLauncher keeps.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.app.Activity;

/** The rating prompt is shown once, when the free-music tab opens after three started videos. */
public final class RatingPromptRule {
    static final String KEY_SHOWN = "RATING_PROMPT_SHOWN";
    static final int PLAYS_BEFORE_PROMPT = 3;

    private RatingPromptRule() {
    }

    /** True once, when the rule is met; the prompt is then counted as shown. */
    public static boolean shouldShow(Activity activity) {
        // For example, a count of 2 gives false; a count of 3 with no flag gives true and sets the
        // flag; every later call then gives false.
        if (activity == null || PrefsUtil.getBoolean(activity, KEY_SHOWN, false)
                || PrefsUtil.getInt(activity, PlayerLauncher.KEY_PLAY_COUNT, 0) < PLAYS_BEFORE_PROMPT) {
            return false;
        }
        // The flag is set here, before any dialog appears, so it stays set even if the caller
        // never shows the prompt.
        PrefsUtil.putBoolean(activity, KEY_SHOWN, true);
        return true;
    }
}
