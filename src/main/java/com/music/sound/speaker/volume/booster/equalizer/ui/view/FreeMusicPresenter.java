package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/** A presenter of the free-music screens. */
public interface FreeMusicPresenter extends BasePresenter {
}
