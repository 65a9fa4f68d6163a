/*
 * Loads the genres or moods under one parent path for a picker page. The model runs the work
 * through its execute helper. The result or the error goes back to the caller's single callback
 * through the shared list handlers.
 */
package com.music.sound.speaker.volume.booster.equalizer.controller;

import android.content.Context;

import com.music.sound.speaker.volume.booster.equalizer.base.mvp.BaseFreeMusicMvpController$MvpPresenterImp;
import com.music.sound.speaker.volume.booster.equalizer.bean.GenresMoods;
import com.music.sound.speaker.volume.booster.equalizer.ui.fragment.GenresMoodsFragment;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.GenresMoodsListPresenter;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.GenresMoodsView;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ListErrorHandler;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ListSuccessHandler;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ResultCallback;

import java.util.List;

/** A picker page's presenter: the genres or moods of the bundled lists, marked from the saved choices. */
public class ControllerGenresMoods$PresenterMoodsSelect extends BaseFreeMusicMvpController$MvpPresenterImp<GenresMoodsView>
        implements GenresMoodsListPresenter {

    public ControllerGenresMoods$PresenterMoodsSelect(GenresMoodsFragment fragment) {
        super(fragment);
    }

    @Override
    public void loadGenresMoods(String parentPath, ResultCallback<List<GenresMoods>> callback) {
        // The context is read here and captured by the lambda, so the queued work never calls
        // getContext itself.
        Context context = getContext();
        // The success and error handlers both wrap the same callback, so the caller hears about
        // the outcome in one place; the final argument to execute is null.
        model.execute(emitter -> model.loadGenresMoods(parentPath, context, emitter),
                new ListSuccessHandler(callback), new ListErrorHandler(callback), null);
    }
}
