/*
 * Subclassing fixes List<GenresMoods> as the generic argument in the class signature, where it
 * stays readable at run time.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import com.music.sound.speaker.volume.booster.equalizer.bean.GenresMoods;
import com.music.sound.speaker.volume.booster.equalizer.model.ModelFreeMusic;

import java.util.List;

/** The type of the genre and mood assets. */
public class GenresMoodsListType extends TypeReference<List<GenresMoods>> {
    public GenresMoodsListType(ModelFreeMusic model) {
    }
}
