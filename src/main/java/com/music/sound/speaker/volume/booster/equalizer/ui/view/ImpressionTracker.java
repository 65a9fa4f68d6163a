/*
 * Swaps backgrounds in and out for a set of ColorTarget views, keeping the originals in saved at
 * start and putting them back at stop. The running flag guards both, so each takes effect once per
 * cycle.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Loading placeholder: while it runs, each target view shows its placeholder colour as background;
 * stop gives the views their own backgrounds back.
 */
public class ImpressionTracker {
    public ColorTarget[] targets = new ColorTarget[0];
    private Drawable[] saved = new Drawable[0];
    public boolean running;

    public void setTargets(ColorTarget[] targets) {
        // Stopping first restores the old views while saved still lines up with the old targets.
        stop();
        this.targets = targets;
    }

    public void start() {
        // A second start would overwrite saved with the placeholder colours and lose the original
        // backgrounds.
        if (running) return;
        running = true;
        saved = new Drawable[targets.length];
        for (int i = 0; i < targets.length; i++) {
            saved[i] = targets[i].view.getBackground();
            targets[i].view.setBackgroundColor(ContextCompat.getColor(targets[i].view.getContext(), targets[i].colorRes));
        }
    }

    public void stop() {
        if (!running) return;
        running = false;
        for (int i = 0; i < targets.length; i++) {
            targets[i].view.setBackground(saved[i]);
        }
    }
}
