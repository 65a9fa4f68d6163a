package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/** A fragment screen with its own resources. */
public interface MvpFragmentView extends ResourceProvider {
}
