package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/** A function of two arguments. */
public interface ItemBinder<A, B, R> {
    R invoke(A first, B second);
}
