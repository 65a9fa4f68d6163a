/*
 * Copies the fragment's seven bound views out of the inflated layout by id. Each lookup must
 * succeed, and the refresh layout and scroll view must also be of the given class.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;

import com.music.sound.speaker.volume.booster.equalizer.R;
import butterknife.internal.Utils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FreeMusicFragment_ViewBinding implements Unbinder {

    /**
     * ButterKnife's required lookups throw when an id is missing or of the wrong type; the quoted
     * field name goes into that error message.
     */
    @UiThread
    public FreeMusicFragment_ViewBinding(FreeMusicFragment target, View view) {
        target.refreshLayout = Utils.findRequiredViewAsType(view, R.id.fmFG_SRL, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(view, R.id.fmFG_NSL, "field 'scrollView'", NestedScrollView.class);
        target.layoutTopTracksBase = Utils.findRequiredView(view, R.id.fragmentFM_layout_topTracks_base, "field 'layoutTopTracksBase'");
        target.layoutJustForYouBase = Utils.findRequiredView(view, R.id.fragmentFM_layout_justForYou_base, "field 'layoutJustForYouBase'");
        target.layoutNewReleaseBase = Utils.findRequiredView(view, R.id.fragmentFM_layout_newRelease_base, "field 'layoutNewReleaseBase'");
        target.layoutTopChartsBase = Utils.findRequiredView(view, R.id.fragmentFM_layout_topCharts_base, "field 'layoutTopChartsBase'");
        target.layoutMyMusicBase = Utils.findRequiredView(view, R.id.fragmentFM_layout_myMusic_base, "field 'layoutMyMusicBase'");
    }

    /** The bound views stay set; the fragment or holder lives as long as its views. */
    @Override
    public void unbind() {
    }
}
