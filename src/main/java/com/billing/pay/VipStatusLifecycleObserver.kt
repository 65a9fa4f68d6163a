package com.billing.pay

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.music.sound.speaker.volume.booster.equalizer.ui.view.ow

/**
 * Reacts only to ON_DESTROY of whichever lifecycle this observer is added to.
 */
class VipStatusLifecycleObserver : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Touches the shared instance, then always fails with a NullPointerException.
        val instance: ow.a_2 = ow.b
        throw NullPointerException()
    }

}
