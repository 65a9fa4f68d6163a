/*
 * Posted work runs on the main looper, whatever thread builds the handler.
 */
package com.basic.withoutbinding;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/** A main-thread handler that drops its queued work when its owner is destroyed. */
public class SafeHandler extends Handler {

    public SafeHandler(LifecycleOwner owner) {
        super(Looper.getMainLooper());
        // On ON_DESTROY every callback and message is removed, because a null token matches all of
        // them; work posted after that is kept and runs.
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                removeCallbacksAndMessages(null);
            }
        });
    }
}
