/*
 * Smooth scroller that lines up an item's centre with the centre of the visible box, ignoring
 * snapPreference.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.recyclerlayoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class CenterSmoothScroller extends LinearSmoothScroller{
    public CenterSmoothScroller(Context context) {
        super(context);
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        //获取要置顶的view的中心点位置= (boxEnd-boxStart)/2+boxStart
        //要移动的距离 = 要置顶的view的中心点位置- (viewEnd-viewStart)/2+viewStart;
        return (boxEnd-boxStart)/2+boxStart - ((viewEnd-viewStart)/2+viewStart);
    }
}
