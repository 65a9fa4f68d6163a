/*
 * Presenter contract for the playlist screen. It holds the current playlist, reports whether the
 * shared player is playing it, loads and toggles its favourite state, and pages its videos, with
 * every result returned through a callback.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;

/** The playlist screen's presenter. */
public interface PlaylistPresenter extends WindowAttachCallback, PlayerHost {
    VideoList getPlaylist();

    void setPlaylist(VideoList videoList);

    /** The stored copy of the playlist, or null. */
    void loadFavoriteState(ResultCallback<VideoList> callback);

    boolean isPlayingThisList();

    void toggleFavorite(boolean favorite, ResultCallback<VideoList> callback);

    /** The first page on refresh, else the next one; null on failure. */
    void loadData(boolean refresh, ResultCallback<TopTracksResult> callback);
}
