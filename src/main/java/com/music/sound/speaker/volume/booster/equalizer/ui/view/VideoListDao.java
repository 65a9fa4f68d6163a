package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/** Access to table GenresMoodsVideoList, the Just For You lists and their order. */
public interface VideoListDao {
}
