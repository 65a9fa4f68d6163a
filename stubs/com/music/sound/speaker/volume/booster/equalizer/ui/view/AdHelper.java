package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.view.View;

/** Stand-in for the ad service (ads are not served here): no ad is ever available or shown. */
public final class AdHelper {
    private AdHelper() {
    }

    public static boolean isAdAvailable(AdPlacement placement) {
        return false;
    }

    /** Would fill the view with an ad; with no ad it leaves the view as it is. */
    public static void show(View view) {
    }
}
