/*
 * A loading dialog built on the activity, with a fixed layout.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.music.sound.speaker.volume.booster.equalizer.R;

/** A dialog that shows work in progress; it cannot be cancelled. */
public class PopDialogLoading extends Dialog {
    public PopDialogLoading(Activity activity) {
        super(activity);
        setContentView(R.layout.dialog_loading);
        // Back presses and outside touches do not close it, so only a dismiss call in code does.
        setCancelable(false);
    }
}
