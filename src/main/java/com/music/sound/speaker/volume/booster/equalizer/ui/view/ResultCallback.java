/*
 * A single-result callback; being generic, it serves every presenter load.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/** Receives one result, on the main thread. */
public interface ResultCallback<T> {
    void onResult(T result);
}
