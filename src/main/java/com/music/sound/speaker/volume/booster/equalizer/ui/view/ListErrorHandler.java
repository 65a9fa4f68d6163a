/*
 * Error half of a list load, paired with ListSuccessHandler around the same raw callback; the
 * throwable goes with the callback to ModelFreeMusic.deliverEmptyListOnError.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import com.basic.mvp.BasicMvpModel;
import com.music.sound.speaker.volume.booster.equalizer.model.ModelFreeMusic;

/** A failed list load gives the callback an empty list. */
public class ListErrorHandler implements BasicMvpModel.ErrorHandler {
    public final ResultCallback callback;

    public ListErrorHandler(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onError(Throwable error) {
        ModelFreeMusic.deliverEmptyListOnError(callback, error);
    }
}
