package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the ad service's activity tracker (ads are not served here): it keeps the activity
 * last resumed, for the app-open ad.
 */
public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    public static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /** A screen that can hold back the app-open ad. */
    public interface AdSkippable {
        boolean isAdSuppressed();
    }

    /** The app-open ad's callback that knows the app's context. */
    public static class ContextCallback implements AppOpenAdCallback {
        public final Context context;

        public ContextCallback(Context context) {
            this.context = context;
        }
    }
}
