/*
 * Drives the Just For You section: a title row with a go-to arrow above a horizontal list of
 * playlists, or an inflated placeholder with a gradient select button when there are none. The
 * constructor sets up the title, list, adapter and click handlers once; bind is called with each
 * new list and swaps between the list and the placeholder. Taps on the title, a playlist or the
 * select button each open a screen and log an analytics event.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.vholder;

import android.app.Activity;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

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
import com.music.sound.speaker.volume.booster.equalizer.ui.view.JustForYouEditLauncher;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.JustForYouNavigator;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlaylistNavigator;

import java.util.ArrayList;
import java.util.List;

public class VHolderJustForYou extends BaseVHolder<List<VideoList>> {
    @BindView(R.id.fragmentFM_layoutTG_justForYou)
    public View vTitleGoTo;
    @BindView(R.id.fragmentFM_RV_justForYou_musicListList)
    public RecyclerView rvList;
    @BindView(R.id.fragmentFM_VS_justForYou_noList)
    public ViewStub vsNoList;

    public RVAdapter_VideoListList adapter;
    public VHolderTitleGoTo titleGoTo;
    /**
     * Inflated from vsNoList on the first empty bind and kept afterwards; null until then.
     */
    public View emptyView;

    public VHolderJustForYou(@NonNull View itemView, AdapterHost host) {
        super(itemView);

        titleGoTo = new VHolderTitleGoTo(vTitleGoTo);
        titleGoTo.bindTitle(getString(R.string.JustForYou), v -> {
            // The holder's context is cast to Activity here and in the other handlers, so this
            // holder must be built with an Activity context.
            JustForYouNavigator.open((Activity)context);
            Analytics.logEvent("fm_just_for_you_unfold");
        });
        rvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new RVAdapter_VideoListList(host.getImageLoader());
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener((position, data) -> {
            PlaylistNavigator.openPlaylist((Activity)context, data);
            Analytics.logEvent("fm_just_for_you_playlist_click", data.title);
        });

        attachView(titleGoTo.ivGoTo);
    }

    public void bind(List<VideoList> data) {
        // A null list and an empty list take the same branch.
        if (data == null || data.isEmpty()) {
            detachView(rvList);
            refreshView(emptyView);
            attachView(titleGoTo.ivGoTo);
            // Inflates only once: after inflate the stub is removed from its parent, so
            // getParent() returns null and no second inflate is attempted.
            if (emptyView == null && vsNoList.getParent() != null) {
                emptyView = vsNoList.inflate();
                TextView tvSelect = emptyView.findViewById(R.id.layoutJFY_TV_select);
                TextPaint paint = tvSelect.getPaint();
                float w = paint.measureText(tvSelect.getText().toString());
                // The gradient runs across the measured text width, e.g. 0 to 120 px for a 120 px
                // label, and down by the text size, clamped to the end colours beyond that.
                Shader shader = new LinearGradient(0, 0, w, tvSelect.getTextSize(),
                        new int[]{getColor(R.color.redE4), getColor(R.color.blue)},
                        null, Shader.TileMode.CLAMP);
                paint.setShader(shader);
                tvSelect.setOnClickListener(v -> {
                    JustForYouEditLauncher.launch((Activity)context);
                    Analytics.logEvent("fm_just_for_you_select_btn_click");
                });
            }
            // Clears old playlists so the hidden list holds no stale items.
            adapter.setData(new ArrayList<>());

        } else {
            // Logged only when the arrow is not VISIBLE before refreshView runs below, so a
            // refresh of an already shown list does not log again.
            if (titleGoTo.ivGoTo.getVisibility() != View.VISIBLE) {
                Analytics.logEvent("fm_just_for_you_content_display");
            }
            refreshView(titleGoTo.ivGoTo);
            detachView(emptyView);
            refreshView(rvList);
            adapter.setData(data);
            // Each new list starts from its first item.
            rvList.scrollToPosition(0);
        }
        // The title row is clickable only while the arrow is visible after the calls above.
        titleGoTo.itemView.setEnabled(titleGoTo.ivGoTo.getVisibility() == View.VISIBLE);
    }
}
