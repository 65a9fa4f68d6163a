/*
 * Callbacks from the control overlay to whatever drives the player: button clicks, and raw touches
 * on the small window.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** What the player's controls and the small window report. */
public interface PlayerViewListener {
    /**
     * Returns whether the touch was consumed; the detector is passed along so the handler can
     * recognise taps among drags.
     */
    boolean onSmallWindowTouch(GestureDetector detector, View view, MotionEvent event);

    void onCloseClick(View view);

    void onPreviousClick(View view);

    void onNextClick(View view);

    void onFavoriteClick(View view);

    void onGoToYoutubeClick(View view);
}
