package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the ad service's app-open ad manager (ads are not served here): a load never fills,
 * so no ad is ever available and showing one does nothing.
 */
public class AppOpenAdController {
    public static AppOpenAdController instance;

    public AppOpenAdCallback callback;
    public Object appOpenAd;
    public Object pendingAd;
    public boolean showOnResume = true;
    public WeakReference<Activity> activityRef = new WeakReference<>(null);
    public AdRequest currentRequest;
    public boolean isLoading;
    public int loadIndex;
    public int loadCount;
    public int pendingLoads;

    public AppOpenAdController(AppOpenAdCallback callback) {
        this.callback = callback;
        instance = this;
    }

    public static void setPendingLoads(AppOpenAdController controller, int pendingLoads) {
        controller.pendingLoads = pendingLoads;
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    /** No ad ever loads, so the request ends unfilled. */
    public void loadAd(Context context, AdRequest request, int index, boolean showOnLoad, Object loadCallback) {
        isLoading = false;
        if (request != null) request.setStatus(AdRequest.STATUS_NO_FILL);
    }

    public void showAd(Activity activity, AdPlacement placement, Object showCallback) {
    }
}
