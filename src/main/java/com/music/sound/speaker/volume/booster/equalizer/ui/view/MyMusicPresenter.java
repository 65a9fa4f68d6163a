/*
 * Presenter contract for the My Music screen: it loads a favourite count and the favourite video
 * lists, each delivered through a callback.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;

import java.util.List;

public interface MyMusicPresenter extends AdapterHost {
    void loadFavoriteCount(ResultCallback<Integer> callback);

    void loadFavoriteVideos(ResultCallback<List<VideoList>> callback);
}
