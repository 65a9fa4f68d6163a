package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/** Access to table GenresMoodsSelected, the user's genre and mood choices. */
public interface VideoDao {
}
