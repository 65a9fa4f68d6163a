/*
 * Contract for anything with a context that fetches resources and toggles view visibility. Each
 * implementer must supply getContext, which every ResourceHelper body uses.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Resources and view visibility for holders, fragments and activities; the bodies are in
 * ResourceHelper.
 */
public interface ResourceProvider {
    Context getContext();

    /**
     * The result is in pixels.
     */
    float getDimension(int resId);

    /** Shows the view (VISIBLE); null is ignored. */
    void attachView(View view);

    /** Hides the view (GONE); null is ignored. */
    void detachView(View view);

    /** Shows the view (VISIBLE); null is ignored. */
    void refreshView(View view);

    int getColor(int resId);

    Drawable getDrawable(int resId);

    String getString(int resId);
}
