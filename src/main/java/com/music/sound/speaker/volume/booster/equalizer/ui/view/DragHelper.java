/*
 * Turns a touch sequence into a drag of target inside a FrameLayout. ACTION_DOWN records the raw
 * pointer and the starting margins, and each move sets the margins to start plus movement, clamped
 * to bounds. The release result lets the caller treat a tap as a click. The target must carry
 * FrameLayout.LayoutParams, or the cast throws.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Drags a view by its left and top margins, which stay inside bounds. On release it tells whether
 * the touch was a drag (true) or a tap (false).
 */
public class DragHelper {
    public final View target;
    public final Rect bounds;
    private float downX, downY;
    private int startLeft, startTop;
    private boolean dragging;

    public DragHelper(View target, Rect bounds) {
        this.target = target;
        this.bounds = bounds;
    }

    public boolean onTouch(View view, MotionEvent event) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) target.getLayoutParams();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startLeft = params.leftMargin;
                startTop = params.topMargin;
                dragging = false;
                // Returning false on down leaves the event to the view, so a tap can still become
                // a click.
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                // Deltas are measured from the down point; for example, dx 6 and dy 8 give a
                // distance of 10 px, which is compared with the touch slop. Once dragging starts
                // the check is skipped, so small moves keep dragging.
                if (!dragging && Math.hypot(dx, dy) < slop) return false;
                dragging = true;
                // bounds holds absolute margin limits, not offsets: a start of 100 plus dx 37.6
                // rounds to 138, and with bounds.right 120 the margin becomes 120.
                params.leftMargin = clamp(startLeft + Math.round(dx), bounds.left, bounds.right);
                params.topMargin = clamp(startTop + Math.round(dy), bounds.top, bounds.bottom);
                target.setLayoutParams(params);
                return true;
            default:
                // Every other action, including up and cancel, ends the gesture and resets
                // dragging for the next one.
                boolean wasDrag = dragging;
                dragging = false;
                return wasDrag;
        }
    }

    /**
     * If min exceeds max, the result is min.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
}
