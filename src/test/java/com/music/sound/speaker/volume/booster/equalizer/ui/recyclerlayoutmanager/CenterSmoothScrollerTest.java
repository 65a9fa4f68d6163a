/*
 * Checks that CenterSmoothScroller's distance puts a view's centre on the box's centre, and that
 * EnableScrollLinearLayoutManager reports no horizontal scrolling once scrollEnabled is cleared;
 * Robolectric supplies the application context both constructors take.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.recyclerlayoutmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.LinearLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CenterSmoothScrollerTest {

    @Test
    public void smoothScrollsEndWithTheTargetCentredAndScrollingCanBeSwitchedOff() {
        // The two calculateDtToFit calls below pass 0 and then 1 as the last argument, yet both
        // expect exact centring, so that argument does not change the result.
        CenterSmoothScroller scroller = new CenterSmoothScroller(RuntimeEnvironment.getApplication());
        // box 0..1000, view 100..300: the view's centre 200 moves to the box's centre 500
        assertEquals(300, scroller.calculateDtToFit(100, 300, 0, 1000, 0));
        // a view right of the centre moves left: box 100..500 centre 300, view 400..600 centre 500
        assertEquals(-200, scroller.calculateDtToFit(400, 600, 100, 500, 1));

        EnableScrollLinearLayoutManager manager = new EnableScrollLinearLayoutManager(
                RuntimeEnvironment.getApplication(), LinearLayoutManager.HORIZONTAL, false);
        manager.scrollEnabled = false;
        assertFalse(manager.canScrollHorizontally());
    }
}
