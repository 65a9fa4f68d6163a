/*
 * Stores the chosen genres and moods and reports a Boolean result through the callback.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import com.music.sound.speaker.volume.booster.equalizer.bean.GenresMoods;

import java.util.List;

public interface GenresMoodsPresenter {
    void saveSelection(List<GenresMoods> genresMoods, ResultCallback<Boolean> callback);
}
