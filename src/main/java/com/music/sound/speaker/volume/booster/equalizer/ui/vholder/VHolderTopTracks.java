/*
 * Runs the top tracks row: a horizontally paged list of tracks under a title row, with further
 * pages loaded through a presenter. The constructor turns off both pull-to-refresh and load-more
 * on the refresh layout while registering this holder as its load-more listener. It also attaches
 * a horizontal layout manager with scrolling switched off and wires the title row and item clicks
 * to the presenter. onLoadMore fetches the next page and appends it to the adapter.
 * onActivityDestroy stops the title tracker and every non-null tracker in the adapter's shimmers,
 * pairing with the start call in the constructor.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.vholder;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.adapter.RVAdapter_VideoTopTracks;
import com.music.sound.speaker.volume.booster.equalizer.base.BaseRVVHolder;
import com.music.sound.speaker.volume.booster.equalizer.base.BaseRvAdapter;
import com.music.sound.speaker.volume.booster.equalizer.base.BaseVHolder;
import com.music.sound.speaker.volume.booster.equalizer.ui.recyclerlayoutmanager.EnableScrollLinearLayoutManager;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.Analytics;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.FreeMusicTabPresenter;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ImageSpec;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ImpressionTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.NewReleaseAction;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlayerLauncher;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.TopTracksResult;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VideoItem;
import com.scwang.smart.refresh.horizontal.SmartRefreshHorizontal;

public class VHolderTopTracks extends BaseVHolder<TopTracksResult> implements OnLoadMoreListener {

    @BindView(R.id.fragmentFM_SRH_topTracks_musicList) public SmartRefreshHorizontal smartRefresh;

    @BindView(R.id.fragmentFM_VS_topTracks_netError) public ViewStub vsNetError;

    @BindView(R.id.fragmentFM_RV_topTracks_musicList) public RecyclerView rvVideoList;

    @BindView(R.id.fragmentFM_layoutTG_topTracks) public View vTitleGoTo;

    public Bundle extras;

    public FreeMusicTabPresenter presenter;

    public RVAdapter_VideoTopTracks adapter;

    public EnableScrollLinearLayoutManager layoutManager;

    /**
     * Started in the constructor and stopped in onActivityDestroy; it is handed to
     * applyPlaceHolder together with the title text.
     */
    public ImpressionTracker titleHelper = new ImpressionTracker();

    public VHolderTitleGoTo titleGoTo;

    /**
     * Overwritten by each isItemVisible call with the first visible adapter position, or -1 when
     * no item is visible.
     */
    public int firstVisiblePosition;

    public View netErrorView;

    public VHolderTopTracks(@NonNull View itemView, FreeMusicTabPresenter presenter) {
        super(itemView);
        this.presenter = presenter;
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnLoadMoreListener(this);
        layoutManager = new EnableScrollLinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
        );
        layoutManager.scrollEnabled = false;
        rvVideoList.setLayoutManager(layoutManager);
        adapter = new RVAdapter_VideoTopTracks(presenter);
        rvVideoList.setAdapter(adapter);
        // PagerSnapHelper makes the list settle on one item at a time after a fling or drag.
        new PagerSnapHelper().attachToRecyclerView(rvVideoList);
        // The title row starts disabled. Only its go-to view is passed to attachView, and the
        // tracker is started only after applyPlaceHolder has received it.
        vTitleGoTo.setEnabled(false);
        titleGoTo = new VHolderTitleGoTo(vTitleGoTo);
        titleGoTo.applyPlaceHolder(titleHelper, titleGoTo.tvTitle);
        attachView(titleGoTo.ivGoTo);
        titleHelper.start();
        // The click reads adapter.items at click time, so it passes whatever pages have been
        // appended so far. The event is logged even when presenter is null.
        titleGoTo.bindTitle(getString(R.string.TopTracks), (view) -> {
            if (this.presenter != null) {
                this.presenter.openVideoList(-1, adapter.items);
            }
            Analytics.logEvent("fm_top_tracks_unfold");
        });
        extras = new Bundle();
        extras.putBoolean("PlayPositionChanged", true);
        BaseRvAdapter baseAdapter = this.adapter;
        // The adapter is held through the raw BaseRvAdapter type so its public listener and binder
        // fields can be set with casts.
        baseAdapter.onItemClickListener = (BaseRvAdapter.OnItemClickListener<VideoItem>) (pos, videoItem) -> {
            // With no presenter or no play state the click does nothing at all: no playback
            // change, no event and no player launch.
            if (this.presenter != null && this.presenter.getPlayState() != null) {
                // Only restart playback when another track is chosen or nothing is playing
                if (!this.presenter.getPlayState().isPlayingAt(adapter.items, pos) || !this.presenter.isPlaying()) {
                    this.presenter.playVideoAt(pos);
                    this.presenter.changePlayAction(NewReleaseAction.PlayActionType.turn);
                    this.presenter.changeMode(ImageSpec.ImageSizes.list);
                }
                Analytics.logEvent("fm_top_tracks_song_click", videoItem.title);
                PlayerLauncher.launch();
            }
        };
        // Item binding is delegated straight back to the adapter's own bindItem.
        baseAdapter.itemBinder = (Function2<Object, BaseRVVHolder, Unit>) (item, holder) -> baseAdapter.bindItem(item, holder);
    }

    /**
     * The callback returns early once smartRefresh is null. A null result adds nothing. A non-null
     * result is appended after existing items and never replaces them. An empty nextPageToken
     * also calls setEnableLoadMore(false), as the constructor does.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (this.presenter != null) {
            this.presenter.loadTopTracks(false, topTracksResult -> {
                if (smartRefresh == null) {
                    return;
                }
                // finishLoadMore runs before the null check, so the load-more state is ended even
                // when the fetch returns nothing.
                smartRefresh.finishLoadMore();
                if (topTracksResult != null) {
                    if (topTracksResult.nextPageToken.isEmpty()) {
                        smartRefresh.setEnableLoadMore(false);
                    }
                    adapter.addData(topTracksResult.items);
                }
            });
        }
    }

    public boolean isItemVisible(int pos) {
        if (layoutManager == null) {
            return false;
        }
        // Example: with items 2 to 4 on screen, pos 3 and pos 4 give true and pos 5 gives false. A
        // first position of -1 means nothing is laid out, and the result is then always false.
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        return firstVisiblePosition > -1
                && pos >= firstVisiblePosition
                && pos <= layoutManager.findLastVisibleItemPosition();
    }

    /**
     * netErrorView is detached and smartRefresh refreshed before the reload is requested.
     */
    public void onRetryClick(View view) {
        detachView(netErrorView);
        refreshView(smartRefresh);
        if (this.presenter != null) {
            this.presenter.reload();
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        titleHelper.stop();
        // Entries in adapter.shimmers may be null and are skipped.
        for (ImpressionTracker shimmer : adapter.shimmers) {
            if (shimmer != null) {
                shimmer.stop();
            }
        }
    }
}
