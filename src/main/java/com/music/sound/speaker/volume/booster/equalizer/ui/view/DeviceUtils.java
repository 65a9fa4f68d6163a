/*
 * Static helpers that read screen facts from the given context's resources and keep no state.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.app.Activity;
import android.content.Context;

/** Screen facts for layouts. */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** Nothing to prepare: every helper reads the context it is given. */
    public static void initialize(Activity activity) {
    }

    /** A screen whose shorter side is at least 600dp. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * Width in pixels of the display in its current orientation, so the value changes when the
     * device rotates.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
