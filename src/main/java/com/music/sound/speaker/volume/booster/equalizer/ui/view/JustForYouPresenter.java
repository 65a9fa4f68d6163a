/*
 * Presenter of the Just For You manager: it lends adapters its image loader, loads the stored
 * playlists and saves a new order.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;

import java.util.ArrayList;
import java.util.List;

public interface JustForYouPresenter extends AdapterHost {
    void loadVideos(ResultCallback<List<VideoList>> callback);

    /** Stores moved lists as the newest, so they come first from now on. */
    void reorder(ArrayList<VideoList> moved, ResultCallback<Boolean> callback);
}
