/*
 * Presenter base for the free-music screens. Right after the parent constructor runs, it creates a
 * ModelFreeMusic from the view's Context.
 */
package com.music.sound.speaker.volume.booster.equalizer.base.mvp;

import com.music.sound.speaker.volume.booster.equalizer.model.ModelFreeMusic;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.FreeMusicPresenter;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.MvpView;

public abstract class BaseFreeMusicMvpController$MvpPresenterImp<V extends MvpView>
        extends BaseMvpController$MvpPresenterImp<V, ModelFreeMusic>
        implements FreeMusicPresenter{

    public BaseFreeMusicMvpController$MvpPresenterImp(V view) {
        super(view);
        // The model is assigned only after super(view) returns, so nothing in the parent
        // constructor sees it; a null view throws here.
        model = new ModelFreeMusic(view.getContext());
    }
}
