/*
 * Contract for the presenter behind the free-music tab. Besides window attachment, new releases
 * and player hosting from its parent interfaces, it loads each section's data and reports it
 * through a typed ResultCallback rather than a return value.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;

import java.util.List;

/** The free-music tab's presenter, shared by its five sections. */
public interface FreeMusicTabPresenter extends WindowAttachCallback, NewReleasePresenter, PlayerHost {
    /** Opens the Top Tracks list with the items loaded so far. */
    void openVideoList(int index, List<VideoItem> items);

    void loadTopTracks(boolean refresh, ResultCallback<TopTracksResult> callback);

    void loadTopCharts(boolean refresh, ResultCallback<List<VideoList>> callback);

    void loadJustForYou(ResultCallback<List<VideoList>> callback);

    void loadMyMusic(ResultCallback<List<VideoList>> callback);

    void loadFavoriteCount(ResultCallback<Integer> callback);
}
