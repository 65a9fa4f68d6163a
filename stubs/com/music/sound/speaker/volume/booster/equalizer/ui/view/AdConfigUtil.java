package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/** Stand-in for the ad configuration (ads are not served here): the user has not paid to skip ads. */
public final class AdConfigUtil {
    private AdConfigUtil() {
    }

    public static boolean shouldSkipAds() {
        return false;
    }
}
