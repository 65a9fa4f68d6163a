/*
 * Runs the New Release section: a title row and a horizontal, touch-locked track list inside a
 * horizontal refresh layout that can page in more tracks. The presenter passed in supplies images,
 * loads pages, reloads after a network error and plays tracks; a title tap plays the adapter's
 * items with position -1, and a track tap switches the play action, plays from that position and
 * opens the player. An ImpressionTracker is applied to the title text as a placeholder and started
 * at construction, and onActivityDestroy stops it and each per-item tracker the adapter holds.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.vholder;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.adapter.RVAdapter_VideoNewRelsease;
import com.music.sound.speaker.volume.booster.equalizer.base.BaseRVVHolder;
import com.music.sound.speaker.volume.booster.equalizer.base.BaseRvAdapter;
import com.music.sound.speaker.volume.booster.equalizer.base.BaseVHolder;
import com.music.sound.speaker.volume.booster.equalizer.ui.recyclerlayoutmanager.EnableScrollLinearLayoutManager;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.Analytics;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ImpressionTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.NewReleaseAction;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.NewReleasePresenter;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlayerLauncher;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.TopTracksResult;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VideoItem;
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;

public class VHolderNewRelease extends BaseVHolder<TopTracksResult> implements OnLoadMoreListener {
    @BindView(R.id.fragmentFM_SRH_newRelease_musicList)
    public SmartRefreshHorizontal smartRefresh;
    @BindView(R.id.fragmentFM_RV_newRelease_musicList)
    public RecyclerView rvVideoList;
     @BindView(R.id.fragmentFM_layoutTG_newRelease)
    public View vTitleGoTo;
    @BindView(R.id.fragmentFM_VS_newRelease_netError)
    public ViewStub vsNetError;

    public View netErrorView;
    public VHolderTitleGoTo titleGoTo;
    public NewReleasePresenter presenter;
    public RVAdapter_VideoNewRelsease adapter;
    public ImpressionTracker tracker = new ImpressionTracker();
    public EnableScrollLinearLayoutManager layoutManager;

    public VHolderNewRelease(@NonNull View itemView, NewReleasePresenter presenter) {
        super(itemView);
        this.presenter = presenter;
        // onLoadMore is registered but only fires while load-more is enabled, and it turns
        // load-more off again when a page has an empty nextPageToken.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnLoadMoreListener(this);
        layoutManager = new EnableScrollLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // Touch scrolling is off because both canScroll methods return false while this flag is
        // false.
        layoutManager.scrollEnabled = false;
        rvVideoList.setLayoutManager(layoutManager);
        adapter = new RVAdapter_VideoNewRelsease(presenter.getImageLoader());
        rvVideoList.setAdapter(adapter);
        // Disabled before the click listener is set; setOnClickListener makes the view clickable
        // but does not enable it.
        vTitleGoTo.setEnabled(false);
        titleGoTo = new VHolderTitleGoTo(vTitleGoTo);
        titleGoTo.applyPlaceHolder(tracker, titleGoTo.tvTitle);
        attachView(titleGoTo.ivGoTo);
        // Started after the tracker is applied to the title text.
        tracker.start();

        titleGoTo.bindTitle(getString(R.string.NewRelease), v -> {
            if (this.presenter != null) {
                // this.presenter is read at click time, so a null presenter skips playback but the
                // event is still logged.
                this.presenter.play(-1, adapter.items);
            }
            Analytics.logEvent("fm_new_release_unfold");
        });

        adapter.onItemClickListener = (BaseRvAdapter.OnItemClickListener<VideoItem>) (position, data) -> {
            // Set before play is called with the tapped position, e.g. 3, and the full items list,
            // then the player is launched.
            this.presenter.changePlayAction(NewReleaseAction.PlayActionType.turn);
            this.presenter.play(position, adapter.items);
            Analytics.logEvent("fm_new_release_song_click", data.title);
            PlayerLauncher.launch();
        };
        // Routes item binding back to the adapter's own bindItem.
        adapter.itemBinder = (Function2<Object, BaseRVVHolder, Unit>) (data, holder) -> adapter.bindItem(data, holder);
    }

    //用于加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Loads the next batch. If smartRefresh is null when the result arrives, nothing is done.
        // An empty nextPageToken marks the end, but result.items are still appended.
        if (presenter != null) {
            presenter.loadNewRelease(false, result -> {
                if (smartRefresh == null) {
                    return;
                }
                // Runs before result is checked, so the loading indicator ends even when result is
                // null.
                smartRefresh.finishLoadMore();
                if (result != null) {
                    //已经到头了
                    if (result.nextPageToken.isEmpty()) {
                        smartRefresh.setEnableLoadMore(false);
                    }
                    adapter.addData(result.items);
                }
            });
        }
    }

    /**
     * Detaches the error view and refreshes the list container before asking the presenter to
     * reload; with a null presenter only the view swap happens.
     */
    public void onRetryClick(View v) {
        detachView(netErrorView);
        refreshView(smartRefresh);
        if (presenter != null) {
            presenter.reload();
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Null entries in adapter.thumbs are skipped; each remaining tracker is stopped, then the
        // title's own tracker.
        for (ImpressionTracker w: adapter.thumbs) {
            if (w != null) {
                w.stop();
            }
        }
        tracker.stop();
    }
}
