/*
 * Presenter base that keeps a view and a model; subclasses assign model, since the constructor
 * takes only the view. Once onDestroy clears the view, getContext returns null, so later callbacks
 * must check the view before using it.
 */
package com.music.sound.speaker.volume.booster.equalizer.base.mvp;

import android.content.Context;

import com.music.sound.speaker.volume.booster.equalizer.ui.view.BasePresenter;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.MvpView;

/** Presenter base: it holds its screen (view) and its model. */
public abstract class BaseMvpController$MvpPresenterImp<V extends MvpView, M> implements BasePresenter {
    public V view;
    public M model;

    public BaseMvpController$MvpPresenterImp(V view) {
        this.view = view;
    }

    /** The screen's context; null once the presenter is destroyed. */
    public Context getContext() {
        return view == null ? null : view.getContext();
    }

    /** The screen is gone; later results find no view and are dropped. */
    @Override
    public void onDestroy() {
        view = null;
    }
}
