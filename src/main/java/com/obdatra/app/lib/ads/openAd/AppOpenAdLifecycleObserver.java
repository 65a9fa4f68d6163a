/*
 * Ties the open ad to the process lifecycle through one AppOpenAdController. onStopApp marks the
 * app as backgrounded, starts a fresh open-ad load when the controller has no request, and may
 * retry a pending load. onResumeApp, only after such a stop, shows the controller's cached ad on
 * the activity the controller holds. onStartApp separately shows an ad on ActivityTracker's
 * current activity unless config or the screen's type rules it out, and onDestroyApp drops the
 * cached ads. On a return from the background ON_START fires before ON_RESUME, so the start checks
 * run first.
 */
package com.obdatra.app.lib.ads.openAd;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.android.gms.ads.AdActivity;
import com.music.sound.speaker.volume.booster.equalizer.ui.activity.PolicyActivity;
import com.music.sound.speaker.volume.booster.equalizer.ui.activity.SplashActivity;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.AdConfigUtil;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.AdPlacement;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.AdRequest;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.AdRequestHolder;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.AdSdkHelper;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.AppOpenAdCallback;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.AppOpenAdController;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ActivityTracker;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ActivityTracker.AdSkippable;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ActivityTracker.ContextCallback;

import java.util.Objects;

/**
 * Follows the app's process lifecycle for the open ad: going to the background may start a load,
 * and coming back to the foreground may show a loaded ad.
 */
public class AppOpenAdLifecycleObserver implements LifecycleObserver {

    /**
     * Shared controller: its callback, cached ads, request, load counters and flags are read and
     * written by the handlers here.
     */
    public final AppOpenAdController manager;

    /**
     * Set only by onStopApp and cleared by onResumeApp, so one trip to the background allows at
     * most one resume-time show.
     */
    public boolean wasStopped = false;

    public AppOpenAdLifecycleObserver(AppOpenAdController appOpenAdManager) {
        manager = appOpenAdManager;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreateApp() {
        AppOpenAdCallback appOpenAdCallback = manager.callback;
        if (appOpenAdCallback != null) {
            Objects.requireNonNull(appOpenAdCallback);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroyApp() {
        AppOpenAdCallback appOpenAdCallback = manager.callback;
        AppOpenAdController appOpenAdController = manager;
        // Drops both cached ads when the app is destroyed so none is shown later.
        if (appOpenAdController.appOpenAd != null) {
            appOpenAdController.appOpenAd = null;
        }
        if (appOpenAdController.pendingAd != null) {
            appOpenAdController.pendingAd = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPauseApp() {
        AppOpenAdCallback appOpenAdCallback = manager.callback;
        if (appOpenAdCallback != null) {
            Objects.requireNonNull(appOpenAdCallback);
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResumeApp() {
        AppOpenAdCallback appOpenAdCallback = manager.callback;
        // Shows an ad only when returning from the background, since wasStopped is set only in
        // onStopApp; the first resume after launch never shows one.
        if (!wasStopped) {
            return;
        }
        wasStopped = false;
        // The controller's showOnResume flag switches off the resume path alone; onStartApp does
        // not read it.
        if (!manager.showOnResume) {
            return;
        }
        // No load is started here; without an available ad the resume simply ends.
        if (!manager.isAdAvailable()) {
            return;
        }
        AppOpenAdController appOpenAdManager = manager;
        // Unlike onStartApp, the ad goes to the activity the controller holds, not to
        // ActivityTracker's current one.
        Activity activity = appOpenAdManager.activityRef.get();

        appOpenAdManager.showAd(activity, AdPlacement.OPEN_AD, null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStartApp() {
        AppOpenAdCallback appOpenAdCallback = manager.callback;
        if (appOpenAdCallback == null) {
            return;
        }
        // The callback must be a ContextCallback; any other type makes this cast throw
        // ClassCastException.
        Objects.requireNonNull((ContextCallback) appOpenAdCallback);
        if (AdConfigUtil.shouldSkipAds()) {
            return;
        }
        // Nothing is shown when no current activity is tracked.
        Activity activity = ActivityTracker.currentActivity.get();
        if (activity == null) {
            return;
        }
        // Policy, splash and the ad's own activity never get an open ad on start.
        if ((activity instanceof PolicyActivity) || (activity instanceof SplashActivity) || (activity instanceof AdActivity)) {
            return;
        }
        // Screens that opt out through AdSkippable can suppress the ad while isAdSuppressed
        // returns true.
        if (activity instanceof AdSkippable) {
            if (((AdSkippable) activity).isAdSuppressed()) {
                return;
            }
        }
        // The SDK helper is initialised first, and the static instance shows the ad rather than
        // manager.
        AdSdkHelper.init();
        AppOpenAdController.instance.showAd(activity, AdPlacement.OPEN_AD, null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStopApp() {
        // Set first so the next resume knows the app was backgrounded, even when no callback
        // exists.
        wasStopped = true;
        AppOpenAdCallback appOpenAdCallback = manager.callback;
        if (appOpenAdCallback != null) {
            // This cast throws ClassCastException for a callback that is not a ContextCallback;
            // its context feeds the load below.
            ContextCallback contextCallback = (ContextCallback) appOpenAdCallback;
            AdSdkHelper.init();
            AppOpenAdController controller = AppOpenAdController.instance;
            Objects.requireNonNull(controller);
            // Start a fresh open-ad load when no request is in progress
            if (controller.currentRequest == null) {
                AdSdkHelper.init();
                Context context = contextCallback.context;
                AdRequest adRequest = AdRequestHolder.openAdRequest;
                // Sets fresh load state: not loading, status -1, and loadIndex equal to loadCount
                // at 1. The retry branch below reads equal counters as nothing to retry unless the
                // request reaches status 2.
                controller.isLoading = false;
                controller.currentRequest = adRequest;
                controller.loadIndex = 1;
                controller.loadCount = 1;
                adRequest.setStatus(-1);
                // Uses the application context so the load does not hold onto an activity.
                controller.loadAd(context.getApplicationContext(), adRequest, controller.loadCount, true, null);
            }
        }

        // Only a positive pendingLoads leads to the retry.
        if (manager.pendingLoads <= 0) {
            return;
        }
        // Cleared before retrying so one stop triggers at most one reload, even if the load below
        // throws.
        AppOpenAdController.setPendingLoads(manager, 0);
        try {
            // Reloads only when loadIndex differs from loadCount and an ad is available, or when
            // the current request has status 2; otherwise it leaves things as they are.
            if (manager.loadIndex == manager.loadCount || !manager.isAdAvailable()) {
                AdRequest adRequest = manager.currentRequest;
                if (adRequest == null || adRequest.status != 2) {
                    return;
                }
            }

            AdRequest currentRequest = manager.currentRequest;
            if (currentRequest != null) {
                // The same request is reused, with its status reset to -1 as for the fresh load.
                currentRequest.setStatus(-1);
            }

            // A null from activityRef.get() raises NullPointerException here; the catch below
            // prints it and ends this retry.
            Context applicationContext = manager.activityRef.get().getApplicationContext();
            // Passes loadIndex, while the fresh load above passes loadCount.
            manager.loadAd(applicationContext, manager.currentRequest, manager.loadIndex, true, null);
        } catch (Exception exception) {
            // Any failure is printed and swallowed so the lifecycle event completes; pendingLoads
            // is already 0 by then.
            exception.printStackTrace();
        }
    }
}
