/*
 * Callback with one no-argument method, run when a confirmation happens.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

public interface OnConfirmListener {
    void onConfirm();
}
