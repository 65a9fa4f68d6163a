/*
 * Adapts the model's success handler to a ResultCallback. The value is cast to VideoItem and
 * passed with the callback to ModelFreeMusic.deliverLoadedVideo; a value of any other type throws
 * ClassCastException.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import com.basic.mvp.BasicMvpModel;
import com.music.sound.speaker.volume.booster.equalizer.model.ModelFreeMusic;

/** Hands a loaded video to the callback. */
public class VideoSuccessCallback implements BasicMvpModel.SuccessHandler {
    public final ResultCallback callback;

    public VideoSuccessCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object value) {
        ModelFreeMusic.deliverLoadedVideo(callback, (VideoItem) value);
    }
}
