package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/** A function of one argument. */
public interface ViewConsumer<A, R> {
    R invoke(A argument);
}
