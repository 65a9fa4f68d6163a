package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;

/** Access to table VideoList, the stored playlists. */
public interface GenresMoodsSelectedDao {
    /** Stores the list unless a list with its channelId is stored already. */
    void insert(VideoList videoList);
}
