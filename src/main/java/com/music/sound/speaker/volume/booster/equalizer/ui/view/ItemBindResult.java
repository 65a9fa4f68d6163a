package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/** The "no value" result of bind callbacks and model tasks; always null. */
public final class ItemBindResult {
    private ItemBindResult() {
    }
}
