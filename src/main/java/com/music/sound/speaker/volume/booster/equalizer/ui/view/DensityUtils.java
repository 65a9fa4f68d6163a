/*
 * Converts dp to pixels with the system display density, rounding to the nearest pixel; for
 * example, 16dp at density 2.75 gives 44px.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.content.res.Resources;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dp2px(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
