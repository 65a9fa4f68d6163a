/*
 * Static helper that wires a Kotlin function as a View's click listener. A null view is skipped, a
 * null operation clears the listener, and the function's Unit result is dropped.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Sets a click listener that hands the clicked view to an operation. */
public final class ViewClickBinder {
    private ViewClickBinder() {
    }

    /** host is the screen the view belongs to. */
    public static void bindClick(Object host, View view, Function1<? super View, Unit> operation) {
        if (view == null) return;
        view.setOnClickListener(operation == null ? null : operation::invoke);
    }
}
