/*
 * Sets up the My Music section: a title row that opens the My Music screen and a horizontal
 * playlist list whose items open a playlist, both logging analytics. The whole section is detached
 * in the constructor; showTitleIfHidden passes it to refreshView and logs the display event only
 * while itemView is not VISIBLE.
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
import com.music.sound.speaker.volume.booster.equalizer.ui.view.Analytics;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.AdapterHost;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.MyMusicNavigator;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlaylistNavigator;

import java.util.List;

public class VHolderMyMusic extends BaseVHolder<List<VideoList>>{
    public VideoList videoList;
    @BindView(R.id.fragmentFM_layoutTG_myMusic)
    public View vTitleGoTo;
    @BindView(R.id.fragmentFM_RV_myMusicList)
    public RecyclerView rvVideoList;

    public RVAdapter_VideoListList adapter;

    public VHolderMyMusic(@NonNull View itemView, AdapterHost host) {
        super(itemView);
        // Detached at construction; showTitleIfHidden is what brings it back through refreshView.
        detachView(itemView);
        rvVideoList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new RVAdapter_VideoListList(host.getImageLoader());
        rvVideoList.setAdapter(adapter);
        adapter.setOnItemClickListener((position, data) -> {
            PlaylistNavigator.openPlaylist((Activity)context, data);
            // Logs the playlist's category rather than its title.
            Analytics.logEvent("fm_my_music_playlist_click", data.getCategory());
        });
        // The title holder is local; the click listener it sets on vTitleGoTo is what keeps it in
        // use.
        VHolderTitleGoTo titleGoTo = new VHolderTitleGoTo(vTitleGoTo);
        titleGoTo.bindTitle(getString(R.string.MyMusic), v -> {
            MyMusicNavigator.open((Activity)context);
            Analytics.logEvent("fm_my_music_unfold");
        });
   }

    public final void showTitleIfHidden() {
        //仅在出现时上报一次
        if (itemView != null && itemView.getVisibility() != View.VISIBLE) {
            Analytics.logEvent("fm_my_music_display");
            refreshView(itemView);
        }
    }
}
