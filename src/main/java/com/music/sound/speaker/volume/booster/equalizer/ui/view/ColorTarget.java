/*
 * Pairs a view with a colour resource id for ImpressionTracker, which paints the view and later
 * restores it.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.view.View;

/** A view and the colour it shows while its content loads. */
public class ColorTarget {
    public View view;
    public int colorRes;

    /** The tag is not used; view and colorRes are set afterwards. */
    public ColorTarget(Object tag) {
    }
}
