/*
 * Error half of a playlist load, paired with ChannelVideoSuccessCallback around the same raw
 * ResultCallback. The throwable is passed to ModelFreeMusic along with the callback.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import com.basic.mvp.BasicMvpModel;
import com.music.sound.speaker.volume.booster.equalizer.model.ModelFreeMusic;

/** A failed playlist load gives the callback null. */
public class ChannelVideoErrorCallback implements BasicMvpModel.ErrorHandler {
    public final ResultCallback callback;

    public ChannelVideoErrorCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
        ModelFreeMusic.deliverNullOnException(callback, error);
    }
}
