/*
 * Forwards each control callback unchanged to the method of the same name on YouTubePayerInstance.
 * PlayerControls therefore depends only on the interface, while the instance holds the behaviour.
 * No state is kept beyond the instance.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.music.sound.speaker.volume.booster.equalizer.util.YouTubePayerInstance;

/** Hands what the controls report to the shared player. */
public class PlayerViewListenerImpl implements PlayerViewListener {
    public final YouTubePayerInstance instance;

    public PlayerViewListenerImpl(YouTubePayerInstance instance) {
        this.instance = instance;
    }

    @Override
    public boolean onSmallWindowTouch(GestureDetector detector, View view, MotionEvent event) {
        // The instance's return value is passed straight back, so the instance alone decides
        // whether the touch is consumed.
        return instance.onSmallWindowTouch(detector, view, event);
    }

    @Override
    public void onCloseClick(View view) {
        instance.onCloseClick(view);
    }

    @Override
    public void onPreviousClick(View view) {
        instance.onPreviousClick(view);
    }

    @Override
    public void onNextClick(View view) {
        instance.onNextClick(view);
    }

    @Override
    public void onFavoriteClick(View view) {
        instance.onFavoriteClick(view);
    }

    @Override
    public void onGoToYoutubeClick(View view) {
        instance.onGoToYoutubeClick(view);
    }
}
