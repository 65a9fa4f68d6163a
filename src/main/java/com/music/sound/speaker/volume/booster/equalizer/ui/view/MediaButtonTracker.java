/*
 * Keeps two static fields, shared across the process, that hold the last click time and the
 * running click count.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/** Counts quick headset-button clicks. */
public final class MediaButtonTracker {
    public static long lastClickTime;
    public static int clickCount;

    private MediaButtonTracker() {
    }
}
