/*
 * Saves the genres and moods chosen in the picker. The model's save runs through execute, and the
 * caller's Boolean callback hears the outcome on both the success path and the error path.
 */
package com.music.sound.speaker.volume.booster.equalizer.controller.controller_youtubeinstance;

import com.music.sound.speaker.volume.booster.equalizer.bean.GenresMoods;
import com.music.sound.speaker.volume.booster.equalizer.model.ModelFreeMusic;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.GenresMoodsPresenter;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.GenresMoodsSelectView;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ResultCallback;
import com.music.sound.speaker.volume.booster.equalizer.util.YouTubePayerInstance$BaseControllerYouTubePlayerByInstanceImp$MvpPresenterImp;

import java.util.List;

/** The genre and mood picker's presenter: it stores the choices. */
public class ControllerGenresMoodsSelectByInstance$PresenterGenresMoodsSelectYouTubePlayerByInstance
        extends YouTubePayerInstance$BaseControllerYouTubePlayerByInstanceImp$MvpPresenterImp<GenresMoodsSelectView>
        implements GenresMoodsPresenter {

    public ControllerGenresMoodsSelectByInstance$PresenterGenresMoodsSelectYouTubePlayerByInstance(GenresMoodsSelectView view) {
        super(view);
    }

    @Override
    public void saveSelection(List<GenresMoods> genresMoods, ResultCallback<Boolean> callback) {
        // The emitted value is cast to Boolean, so the model's save must emit a Boolean or the
        // cast throws ClassCastException. Errors go through deliverFalseOnError rather than the
        // list handlers, so the callback stays Boolean-typed on both paths.
        model.execute(emitter -> model.saveSelectedGenresMoods(genresMoods, emitter),
                value -> ModelFreeMusic.deliverBoolean(callback, (Boolean) value),
                error -> ModelFreeMusic.deliverFalseOnError(callback, error), null);
    }
}
