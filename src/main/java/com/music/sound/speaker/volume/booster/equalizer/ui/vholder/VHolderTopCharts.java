/*
 * Sets up a horizontally scrolling row of playlists for the top charts section. The constructor
 * gives the bound RecyclerView a horizontal, non-reversed layout manager and an adapter built from
 * the host's image loader. It then registers a click listener that opens the tapped playlist and
 * logs an event with the playlist's title.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.vholder;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.adapter.RVAdapter_VideoListList;
import com.music.sound.speaker.volume.booster.equalizer.base.BaseVHolder;
import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.AdapterHost;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.Analytics;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlaylistNavigator;

import java.util.List;

public class VHolderTopCharts extends BaseVHolder<List<VideoList>> {

    public RVAdapter_VideoListList adapter;

    @BindView(R.id.fragmentFM_RV_topCharts_musicList) public RecyclerView rvVideoList;

    /**
     * rvVideoList is used right after super returns, so it must already be bound by then. The
     * view's context must be an Activity, because the click handler casts it to one.
     */
    public VHolderTopCharts(@NonNull View itemView, AdapterHost host) {
        super(itemView);
        rvVideoList.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));
        adapter = new RVAdapter_VideoListList(host.getImageLoader());
        rvVideoList.setAdapter(adapter);
        adapter.setOnItemClickListener((position, videoList) -> {
            PlaylistNavigator.openPlaylist((Activity) context, videoList);
            Analytics.logEvent("fm_top_charts_playlist_click", videoList.title);
        });
    }
}
