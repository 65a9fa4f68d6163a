/*
 * Sends every message to the given callback on the main thread, whichever thread creates the
 * handler; the context argument is not used.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A main-thread handler whose messages go to the given callback. */
public class MessageHandler extends Handler {
    public MessageHandler(Context context, Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}
