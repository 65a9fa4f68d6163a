/*
 * Forwards every scroll of a RecyclerView to one callback and, when asked, sends one extra call
 * once the list settles. The owner sets active. The next idle state clears it and calls onScrolled
 * with zero deltas, so a single callback method handles both movement and the settled position.
 */
package com.music.sound.speaker.volume.booster.equalizer.callback;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Hands every scroll of a list to a callback. While active is set, the callback also runs once
 * when the scroll comes to rest, and active is cleared.
 */
public class RVActiveScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Stays set until the next idle state, so each setting produces at most one settle call,
     * however many scrolls come before it.
     */
    public boolean active;
    public final ScrollCallback callback;

    public RVActiveScrollListener(ScrollCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        callback.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && active) {
            active = false;
            callback.onScrolled(recyclerView, 0, 0);
        }
    }

    public interface ScrollCallback {
        void onScrolled(RecyclerView recyclerView, int dx, int dy);
    }
}
