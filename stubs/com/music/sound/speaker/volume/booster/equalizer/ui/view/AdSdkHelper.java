package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/** Stand-in for the ad SDK's set-up (ads are not served here): there is nothing to set up. */
public final class AdSdkHelper {
    private AdSdkHelper() {
    }

    public static void init() {
    }
}
