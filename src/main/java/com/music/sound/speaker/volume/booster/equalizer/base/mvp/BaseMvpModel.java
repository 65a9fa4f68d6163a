/*
 * Model base: all models share one static worker thread and one main-thread handler, so tasks from
 * every screen run one at a time in submission order.
 */
package com.music.sound.speaker.volume.booster.equalizer.base.mvp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.basic.mvp.BasicMvpModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Model base of the app. execute runs a task on the model thread, one task after the other, and
 * hands what it reports (or throws) to the handlers on the main thread.
 */
public class BaseMvpModel extends BasicMvpModel {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public Context context;

    public BaseMvpModel(Context context) {
        this.context = context;
    }

    /**
     * Runs task off the main thread. Its first report goes to onSuccess or onError, and an exception
     * it throws goes to onError; onComplete, when given, runs after the task.
     */
    public void execute(Task task, SuccessHandler onSuccess, ErrorHandler onError, Runnable onComplete) {
        WORKER.execute(() -> {
            // A one-element array lets the anonymous listener flip the flag; only the first report
            // passes, and later successes or errors are ignored.
            boolean[] reported = {false};
            ResultEmitter emitter = new ResultEmitter();
            emitter.listener = new Listener() {
                @Override
                public void onSuccess(Object value) {
                    if (reported[0]) return;
                    reported[0] = true;
                    MAIN.post(() -> {
                        if (onSuccess != null) onSuccess.onSuccess(value);
                    });
                }

                @Override
                public void onError(Throwable error) {
                    if (reported[0]) return;
                    reported[0] = true;
                    MAIN.post(() -> {
                        if (onError != null) onError.onError(error);
                    });
                }
            };
            try {
                task.run(emitter);
            } catch (Exception e) {
                // A throw after a report has been made is dropped by the flag; only Exception is
                // caught, so an Error escapes to the worker.
                emitter.listener.onError(e);
            }
            // onComplete runs after success or failure alike. It is posted after any report made
            // during run, so the main thread sees the result first; a report made later from
            // another thread may arrive after it.
            if (onComplete != null) MAIN.post(onComplete);
        });
    }
}
