package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/** A free-music screen that never shows the player inline. */
public interface FreeMusicDetailView extends FreeMusicView {
}
