/*
 * Presenter contract: it is registered as a lifecycle observer of its screen and has onDestroy for
 * releasing what it holds.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import androidx.lifecycle.LifecycleObserver;

/** A screen's presenter; it observes its screen's lifecycle and is destroyed with it. */
public interface BasePresenter extends LifecycleObserver {
    void onDestroy();
}
