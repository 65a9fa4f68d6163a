package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/** Access to table Video, the videos the user marked. */
public interface GenresMoodsVideoListDao {
}
