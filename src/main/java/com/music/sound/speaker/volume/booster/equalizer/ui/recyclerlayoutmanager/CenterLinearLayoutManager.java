/*
 * Linear layout manager that, like the grid variant, overrides smoothScrollToPosition so the
 * target item ends up centred, using the single CenterSmoothScroller made in its constructors.
 * EnableScrollLinearLayoutManager builds on it.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.recyclerlayoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLinearLayoutManager extends LinearLayoutManager {
    /**
     * Retargeted and restarted on each smoothScrollToPosition call; the recyclerView and state
     * arguments there are not used.
     */
    public RecyclerView.SmoothScroller smoothScroller;
    public CenterLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        smoothScroller = new CenterSmoothScroller(context);
    }

    public CenterLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        smoothScroller = new CenterSmoothScroller(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        //使用平滑移动到中间
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
