package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.util.Log;

/** Stand-in for the analytics service's screen tracker (not served here): screens are only logged. */
public final class AnalyticsTracker {
    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private AnalyticsTracker() {
    }

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void trackScreen(ScreenName screen, AdPlacement placement) {
        Log.i("Analytics", "screen " + screen + " (" + placement + ")");
    }
}
