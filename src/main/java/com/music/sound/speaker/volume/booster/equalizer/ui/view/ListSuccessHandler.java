/*
 * Success half of a list load: the model's value is cast to a raw List and handed with the
 * callback to ModelFreeMusic.deliverList, so element types go unchecked here.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import com.basic.mvp.BasicMvpModel;
import com.music.sound.speaker.volume.booster.equalizer.model.ModelFreeMusic;

import java.util.List;

/** Hands a loaded list to the callback. */
public class ListSuccessHandler implements BasicMvpModel.SuccessHandler {
    public final ResultCallback callback;

    public ListSuccessHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object value) {
        ModelFreeMusic.deliverList(callback, (List) value);
    }
}
