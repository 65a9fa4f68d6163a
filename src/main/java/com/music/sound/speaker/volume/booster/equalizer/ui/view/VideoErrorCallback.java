/*
 * Adapts the model's error handler to a ResultCallback. onError passes the callback and the
 * Throwable to ModelFreeMusic.deliverNullOnFailure, which decides what reaches the callback.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import com.basic.mvp.BasicMvpModel;
import com.music.sound.speaker.volume.booster.equalizer.model.ModelFreeMusic;

/** A failed video load gives the callback null. */
public class VideoErrorCallback implements BasicMvpModel.ErrorHandler {
    public final ResultCallback callback;

    public VideoErrorCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
        ModelFreeMusic.deliverNullOnFailure(callback, error);
    }
}
