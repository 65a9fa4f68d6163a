/*
 * Ties a config-change listener to a lifecycle: once added as an observer, it removes its own
 * listener from the shared VBEQInstance.configChangeListeners collection when the ON_DESTROY event
 * arrives.
 */
package com.basic.vbeqlibrary;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.music.sound.speaker.volume.booster.equalizer.ui.view.ConfigChangeFunction;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.OneArgFunction;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.UnitResult;

public final class VBEQInstance$addConfigChangeListener$1 implements LifecycleObserver {
    /**
     * Kept so that the destroy callback removes exactly this listener reference from the shared
     * collection.
     */
    public final OneArgFunction<VBEQInstance.Config.State, UnitResult> listener;

    public VBEQInstance$addConfigChangeListener$1(ConfigChangeFunction listener) {
        this.listener = listener;
    }

    // Unregisters the listener once the observed lifecycle is destroyed
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onActivityDestroy() {
        VBEQInstance.configChangeListeners.remove(listener);
    }
}
