/*
 * Centring linear layout manager whose scrolling can be switched off by setting scrollEnabled to
 * false.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.recyclerlayoutmanager;

import android.content.Context;
import android.util.AttributeSet;

public class EnableScrollLinearLayoutManager extends CenterLinearLayoutManager {
    /**
     * When false, both axes report no scrolling; when true, the orientation set in the constructor
     * decides, so a horizontal manager still only scrolls horizontally.
     */
    public boolean scrollEnabled = true;

    public EnableScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public EnableScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollEnabled && super.canScrollHorizontally();
    }
    @Override
    public boolean canScrollVertically() {
        return scrollEnabled && super.canScrollVertically();
    }

}
