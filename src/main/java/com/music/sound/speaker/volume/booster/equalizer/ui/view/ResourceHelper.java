/*
 * Static bodies behind ResourceProvider: each takes the provider and goes through its context.
 * attachView and refreshView both only make the view visible, and detachView hides it, so the
 * three visibility methods have two effects between them.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

/** The ResourceProvider members, each working through the provider's context. */
public final class ResourceHelper {
    private ResourceHelper() {
    }

    public static float getDimension(ResourceProvider provider, int resId) {
        // Returns the size in pixels for the current display density, as a float.
        return provider.getContext().getResources().getDimension(resId);
    }

    public static void attachView(ResourceProvider provider, View view) {
        // Delegates so that attach and refresh always behave the same.
        refreshView(provider, view);
    }

    public static void detachView(ResourceProvider provider, View view) {
        if (view != null) view.setVisibility(View.GONE);
    }

    public static void refreshView(ResourceProvider provider, View view) {
        if (view != null) view.setVisibility(View.VISIBLE);
    }

    public static int getColor(ResourceProvider provider, int resId) {
        return ContextCompat.getColor(provider.getContext(), resId);
    }

    public static Drawable getDrawable(ResourceProvider provider, int resId) {
        return ContextCompat.getDrawable(provider.getContext(), resId);
    }

    public static String getString(ResourceProvider provider, int resId) {
        return provider.getContext().getString(resId);
    }
}
