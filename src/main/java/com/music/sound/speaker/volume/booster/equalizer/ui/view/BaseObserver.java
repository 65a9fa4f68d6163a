/*
 * Adapts an RxJava Observer to a single onSuccess callback. Every emitted item goes straight to
 * onSuccess, errors end at a warning log, and subscribe and complete signals are ignored.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/** Observer of a server call: each answer goes to onSuccess; a failure is logged. */
public abstract class BaseObserver<T> implements Observer<T> {
    public final Context context;

    public BaseObserver(Context context) {
        this.context = context;
    }

    public abstract void onSuccess(T value);

    /**
     * The Disposable is not kept, so this observer cannot cancel its own subscription.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(T value) {
        onSuccess(value);
    }

    @Override
    public void onError(Throwable error) {
        Log.w("RequestManager", "request failed: " + error);
    }

    @Override
    public void onComplete() {
    }
}
