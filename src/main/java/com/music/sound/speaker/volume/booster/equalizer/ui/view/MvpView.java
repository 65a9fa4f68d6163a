/*
 * Lets a presenter reach its screen's context through one method.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.content.Context;

/** The screen side of a presenter. */
public interface MvpView {
    Context getContext();
}
