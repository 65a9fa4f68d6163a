/*
 * Presenter that loads the genres or moods under one parent path and reports them through a
 * callback.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import com.music.sound.speaker.volume.booster.equalizer.bean.GenresMoods;

import java.util.List;

public interface GenresMoodsListPresenter extends BasePresenter {
    void loadGenresMoods(String parentPath, ResultCallback<List<GenresMoods>> callback);
}
