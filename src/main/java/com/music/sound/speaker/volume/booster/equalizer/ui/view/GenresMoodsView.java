/*
 * Contract the picker presenter uses on one page: read the page's genres and moods, clear its
 * selection, and load them.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import com.music.sound.speaker.volume.booster.equalizer.bean.GenresMoods;

import java.util.List;

/** One page of the genre and mood picker. */
public interface GenresMoodsView extends MvpView {
    List<GenresMoods> getGenresMoods();

    void clearSelection();

    void loadGenres();
}
