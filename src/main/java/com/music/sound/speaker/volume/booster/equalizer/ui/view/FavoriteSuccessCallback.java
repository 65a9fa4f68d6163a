/*
 * Success half of a favourite save: the value goes to the callback uncast, so the receiver decides
 * whether it is a video or a playlist.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import com.basic.mvp.BasicMvpModel;

/** Hands the saved video or playlist to the callback. */
public class FavoriteSuccessCallback implements BasicMvpModel.SuccessHandler {
    public final ResultCallback callback;

    public FavoriteSuccessCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object value) {
        callback.onResult(value);
    }
}
