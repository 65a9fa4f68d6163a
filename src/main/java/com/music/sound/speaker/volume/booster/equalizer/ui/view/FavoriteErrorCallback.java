/*
 * Error half of a favourite save. The throwable and the callback go to
 * ModelFreeMusic.deliverNullOnError, unlike playlist loads, which use deliverNullOnException.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import com.basic.mvp.BasicMvpModel;
import com.music.sound.speaker.volume.booster.equalizer.model.ModelFreeMusic;

/** A failed save gives the callback null. */
public class FavoriteErrorCallback implements BasicMvpModel.ErrorHandler {
    public final ResultCallback callback;

    public FavoriteErrorCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
        ModelFreeMusic.deliverNullOnError(callback, error);
    }
}
