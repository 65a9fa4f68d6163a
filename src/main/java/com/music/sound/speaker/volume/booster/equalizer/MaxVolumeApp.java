/*
 * Starts the app's process-wide pieces in onCreate and keeps a static reference to the application
 * for code that has no context. Those pieces are the database, the equalizer every page shares
 * through BaseFragment.service, an activity tracker, and an ad controller driven by process
 * foreground and background events. The trace helpers all funnel into log, which writes a fixed
 * label under one tag.
 */
package com.music.sound.speaker.volume.booster.equalizer;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.music.sound.speaker.volume.booster.equalizer.base.BaseFragment;
import com.music.sound.speaker.volume.booster.equalizer.datasource.db.FreemusicDatabase;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ActivityTracker;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.AppOpenAdController;
import com.music.sound.speaker.volume.booster.equalizer.util.AudioEqualizerService;
import com.obdatra.app.lib.ads.openAd.AppOpenAdLifecycleObserver;

/**
 * The application: it builds the database and the equalizer once, when the app starts, and lets
 * the app-open ad follow the app to the background and back. The static
 * helpers are the app's trace points; they log only in a debuggable build.
 */
public class MaxVolumeApp extends Application {
    private static final String TAG = "MaxVolume";
    private static MaxVolumeApp instance;

    public FreemusicDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that isDebuggable, and with it every trace helper, works during the rest of
        // startup; before this line they log nothing.
        instance = this;
        database = FreemusicDatabase.getInstance(this);
        BaseFragment.service = new AudioEqualizerService();
        registerActivityLifecycleCallbacks(new ActivityTracker());
        // The observer is added to the process lifecycle, so it sees the whole app move to
        // foreground and background, not single activities.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(
                new AppOpenAdLifecycleObserver(new AppOpenAdController(new ActivityTracker.ContextCallback(this))));
    }

    public static MaxVolumeApp getInstance() {
        return instance;
    }


    public static String getLogTag() {
        return TAG;
    }

    public static boolean isDebuggable() {
        // Tests the debuggable bit of the installed application's flags; it returns false before
        // onCreate has run.
        return instance != null && (instance.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    private static void log(String point) {
        if (isDebuggable()) Log.d(TAG, point);
    }

    public static void trace() {
        log("trace");
    }

    public static void debugTrace() {
        log("debugTrace");
    }

    public static void debugLog() {
        log("debugLog");
    }

    public static void logScreen() {
        log("screen");
    }

    public static void logFavoriteSize() {
        log("favoriteSize");
    }

    /** Called before a tap starts a video; the player itself requests audio focus. */
    public static void prepareAudio() {
        log("prepareAudio");
    }
}
