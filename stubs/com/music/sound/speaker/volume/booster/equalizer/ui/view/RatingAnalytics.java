package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.util.Log;

/** Stand-in for the analytics service's rating events (not served here): events are only logged. */
public final class RatingAnalytics {
    private RatingAnalytics() {
    }

    public static void log(int promptId, String choice) {
        Log.i("RatingAnalytics", promptId + ": " + choice);
    }
}
