package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/** A presenter of a screen that never shows the player inline. */
public interface VibratePresenter {
}
