/*
 * Success half of a playlist load: the model's untyped value is cast to VideoList and handed, with
 * the callback, to ModelFreeMusic.deliverLoadedVideoList.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import com.basic.mvp.BasicMvpModel;
import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;
import com.music.sound.speaker.volume.booster.equalizer.model.ModelFreeMusic;

/** Hands a loaded playlist to the callback. */
public class ChannelVideoSuccessCallback implements BasicMvpModel.SuccessHandler {
    public final ResultCallback callback;

    public ChannelVideoSuccessCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object value) {
        // The cast throws ClassCastException if the model delivers anything other than a
        // VideoList, while null passes through the cast.
        ModelFreeMusic.deliverLoadedVideoList(callback, (VideoList) value);
    }
}
