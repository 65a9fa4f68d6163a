/*
 * Backs the Just For You manager. It loads the playlists of the chosen genres and moods and saves
 * a new order for them. A save that succeeds posts an updateJustForYouList event on the default
 * EventBus before the caller's Boolean callback runs, so other screens can reload the row.
 */
package com.music.sound.speaker.volume.booster.equalizer.controller.controller_youtubeinstance;

import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;
import com.music.sound.speaker.volume.booster.equalizer.model.ModelFreeMusic;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.EventMessage;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.JustForYouPresenter;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.JustForYouView;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ListErrorHandler;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ListSuccessHandler;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ResultCallback;
import com.music.sound.speaker.volume.booster.equalizer.util.YouTubePayerInstance$BaseControllerYouTubePlayerByInstanceImp$MvpPresenterImp;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/** The Just For You manager's presenter: the lists of the chosen genres and moods, and their order. */
public class ControllerJustForYouManagerByInstance$PresenterJustForYouManagerYouTubePlayerByInstance
        extends YouTubePayerInstance$BaseControllerYouTubePlayerByInstanceImp$MvpPresenterImp<JustForYouView>
        implements JustForYouPresenter {

    public ControllerJustForYouManagerByInstance$PresenterJustForYouManagerYouTubePlayerByInstance(JustForYouView view) {
        super(view);
    }

    @Override
    public void loadVideos(ResultCallback<List<VideoList>> callback) {
        // Calls the same model method as the free-music tab's loadJustForYou, so the manager and
        // the home row list the same playlists.
        model.execute(model::loadGenresMoodsVideoLists, new ListSuccessHandler(callback), new ListErrorHandler(callback), null);
    }

    /** The stored order follows; the home row hears updateJustForYouList. */
    @Override
    public void reorder(ArrayList<VideoList> moved, ResultCallback<Boolean> callback) {
        // The moved lists go to the model as the view passes them, and the model stores the
        // relations from that list.
        model.execute(emitter -> model.saveVideoListRelations(moved, emitter), value -> {
            // Only the success path posts the event, so a failed save sends no
            // updateJustForYouList.
            EventBus.getDefault().post(new EventMessage(EventMessage.EventType.updateJustForYouList));
            // The emitted value is cast to Boolean, so the save must emit a Boolean.
            ModelFreeMusic.deliverBoolean(callback, (Boolean) value);
        }, error -> ModelFreeMusic.deliverFalseOnError(callback, error), null);
    }
}
