package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.util.Log;

/** Stand-in for the analytics service (not served here): events are only logged. */
public final class Analytics {
    private Analytics() {
    }

    public static void logEvent(String event) {
        Log.i("Analytics", event);
    }

    public static void logEvent(String event, String value) {
        Log.i("Analytics", event + ": " + value);
    }
}
