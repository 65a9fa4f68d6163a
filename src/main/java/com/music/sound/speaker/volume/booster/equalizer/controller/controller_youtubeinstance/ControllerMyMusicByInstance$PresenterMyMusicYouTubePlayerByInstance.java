/*
 * Loads the favourite playlists for My Music through the shared model. The result and any error
 * both reach the caller's single callback through the list handlers.
 */
package com.music.sound.speaker.volume.booster.equalizer.controller.controller_youtubeinstance;

import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ListErrorHandler;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ListSuccessHandler;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.MyMusicPresenter;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.MyMusicView;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ResultCallback;
import com.music.sound.speaker.volume.booster.equalizer.util.YouTubePayerInstance$BaseControllerYouTubePlayerByInstanceImp$MvpPresenterImp;

import java.util.List;

/** My Music's presenter: the favourite playlists and the number of favourite videos. */
public class ControllerMyMusicByInstance$PresenterMyMusicYouTubePlayerByInstance
        extends YouTubePayerInstance$BaseControllerYouTubePlayerByInstanceImp$MvpPresenterImp<MyMusicView>
        implements MyMusicPresenter {

    public ControllerMyMusicByInstance$PresenterMyMusicYouTubePlayerByInstance(MyMusicView view) {
        super(view);
    }

    @Override
    public void loadFavoriteVideos(ResultCallback<List<VideoList>> callback) {
        // Uses the same model method as the free-music tab's loadMyMusic, but this one never
        // prepends the Favorite entry.
        model.execute(model::loadFavoriteVideoLists, new ListSuccessHandler(callback), new ListErrorHandler(callback), null);
    }
}
