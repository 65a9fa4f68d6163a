/*
 * Grid layout manager whose smoothScrollToPosition glides the target item to the middle of the
 * list, not just into view. It reuses one CenterSmoothScroller created in each constructor and
 * retargets it on every call.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.recyclerlayoutmanager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CenteGridLayoutManager extends GridLayoutManager {

    /**
     * Made once per manager; both constructors create it because smoothScrollToPosition uses it
     * without a null check.
     */
    public RecyclerView.SmoothScroller smoothScroller;




    public CenteGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        smoothScroller = new CenterSmoothScroller(context);
    }

    public CenteGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
