/*
 * Shows the videos of one playlist in a RecyclerView and keeps an inline player in step with
 * scrolling, back presses and event-bus messages. A presenter, cast to PlaylistPresenter
 * throughout, holds the playlist, the play state and data loading. This activity asks it to load
 * data and change modes, and the presenter calls back through the PlaylistView methods.
 * Pull-to-refresh reloads the first page with loadData(true), load-more appends with
 * loadData(false), and the page callbacks decide whether load-more stays enabled. Each scroll runs
 * onRefresh(), which moves playback between list and small mode depending on whether the playing
 * row is on screen.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.basic.withoutbinding.SafeHandler;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.music.sound.speaker.volume.booster.equalizer.MaxVolumeApp;
import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.adapter.RVAdapter_Video;
import com.music.sound.speaker.volume.booster.equalizer.base.BaseFreeMusicActivity;
import com.music.sound.speaker.volume.booster.equalizer.callback.RVActiveScrollListener;
import com.music.sound.speaker.volume.booster.equalizer.controller.controller_youtubeinstance.ControllerVideoListByInstance$PresenterVideoListYouTubePlayerByInstance;
import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;
import com.music.sound.speaker.volume.booster.equalizer.ui.dialog.PopDialogAdLoading;
import com.music.sound.speaker.volume.booster.equalizer.ui.recyclerlayoutmanager.CenteGridLayoutManager;
import com.music.sound.speaker.volume.booster.equalizer.ui.recyclerlayoutmanager.CenterLinearLayoutManager;
import com.music.sound.speaker.volume.booster.equalizer.ui.vholder.VHolderVLThumb;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.AdHelper;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.AdPlacement;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.Analytics;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.AnalyticsTracker;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.BasePresenter;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.DeviceUtils;
import org.greenrobot.eventbus.EventBus;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.EventMessage;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.NewReleaseAction;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlayState;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ImageSpec.ImageSizes;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlayerHost;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlayerLauncher;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlaylistPresenter;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlaylistView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ScreenName;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VideoItem;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen listing the videos of one playlist. The presenter drives playback and loading through
 * PlaylistView, and the pull-to-refresh layout drives loading through OnRefreshLoadMoreListener.
 */
public class VideoListActivity extends BaseFreeMusicActivity implements PlaylistView, OnRefreshLoadMoreListener {
    /**
     * Static, so the value is shared by every instance and the ad rhythm carries across openings
     * of this screen; onAttachedToWindow advances it.
     */
    public static int adCounter = 1;
    @BindView(R.id.activityVL_RV_videoList)
    public RecyclerView rvVideoList;
    @BindView(R.id.activityVL_SRL_videoList)
    public SmartRefreshLayout srlVideoList;
    @BindView(R.id.activityVL_ABL)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.activityVL_CTL)
    public CollapsingToolbarLayout mCollapsingLayout;
    @BindView(R.id.tool_bar)
    public Toolbar mToolbar;
    @BindView(R.id.activityVL_IV_topBG)
    public ImageView ivTopBG;
    @BindView(R.id.activityVL_IV_favorite)
    public ImageView ivFavorite;
    @BindView(R.id.activityVL_VS_netError)
    public ViewStub vsNetError;
    /**
     * Stays null until showEmptyState first finds no items and inflates it from vsNetError.
     */
    public View netErrorView;
    @BindView(R.id.activityVL_layout_thumb)
    public View layoutThumb;
    @BindView(R.id.activityVL_layout_topbar)
    public ConstraintLayout layoutTopBar;
    public RVAdapter_Video adapter;
    /**
     * Typed as LinearLayoutManager so both the phone list and the tablet grid answer
     * findFirstVisibleItemPosition and findLastVisibleItemPosition.
     */
    public LinearLayoutManager layoutManager;
    public RVActiveScrollListener scrollListener;
    /**
     * Written by each isPositionVisible call and read by getContainer to turn an adapter position
     * into a child index, so it is only current right after that call.
     */
    public int firstVisiblePosition;
    /**
     * Passed as the payload to notifyItemChanged, so the adapter's bind call receives it in its
     * payload list rather than a plain full rebind.
     */
    public Bundle changeBundle;
    /**
     * One instance is reused for every videoListDataRefresh post from onLoadMore, and its data is
     * overwritten each time.
     */
    public EventMessage refreshEvent;
    public VHolderVLThumb thumbHolder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_videolist;
    }

    @Override
    public BasePresenter createPresenter() {
        return new ControllerVideoListByInstance$PresenterVideoListYouTubePlayerByInstance(this);
    }

    /**
     * Sets up the toolbar, header, list and refresh layout. The presenter must already exist,
     * because bindHeader and the adapter both read it here.
     */
    @Override
    public void initView() {
        AnalyticsTracker.getInstance().trackScreen(ScreenName.VIDEO_LIST, AdPlacement.VIDEO_LIST);
        this.setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> onBackPressed());
        bindHeader();

        changeBundle = new Bundle();
        changeBundle.putBoolean("PlayPositionChanged", true);
        // Tablets get a two-column grid, and other devices get a single vertical column.
        if (!DeviceUtils.isTablet(this)) {
            layoutManager = new CenterLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        } else {
            layoutManager = new CenteGridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        }
        rvVideoList.setLayoutManager(layoutManager);
        // Every scroll re-checks whether the playing row is on screen, so playback can switch
        // between list and small mode.
        scrollListener = new RVActiveScrollListener((recyclerView, dx, dy) -> {
            onRefresh();
        });
        rvVideoList.addOnScrollListener(scrollListener);

        adapter = new RVAdapter_Video((PlayerHost) presenter);
        rvVideoList.setAdapter(adapter);
        // A tap starts the tapped video in theater mode unless that row is already the one playing
        // and playback is running, in which case nothing happens.
        adapter.onItemClickListener = (position, item) -> {
            if (presenter == null || ((PlaylistPresenter) presenter).getPlayState() == null) {
                return;
            }
            MaxVolumeApp.prepareAudio();
            // Read before playVideoAt changes the play state, so the previously playing row can be
            // refreshed too.
            int lastPosition = ((PlaylistPresenter) presenter).getPlayState().index;
            if (!((PlaylistPresenter) presenter).getPlayState().isPlayingAt(getItems(), position)
                    || !((PlaylistPresenter) presenter).isPlaying()) {
                ((PlaylistPresenter) presenter).changeMode(ImageSizes.theater);
                ((PlaylistPresenter) presenter).playVideoAt(position);
                // Only the old and new rows are refreshed, so moving from row 3 to row 7 updates
                // rows 3 and 7 and nothing else.
                if (adapter.isValidPosition(lastPosition)) {
                    adapter.notifyItemChanged(lastPosition, changeBundle);
                }
                if (adapter.isValidPosition(position)) {
                    adapter.notifyItemChanged(position, changeBundle);
                }
                PlayerLauncher.launch();
            }
        };
        adapter.itemBinder = (item, holder) -> adapter.bindItem(item, holder);

        srlVideoList.setOnRefreshListener(this);
        srlVideoList.setOnLoadMoreListener(this);
        // Load-more starts disabled, and onPageLoaded turns it on once a page reports more to
        // come.
        srlVideoList.setEnableLoadMore(false);
        srlVideoList.setEnableRefresh(true);
    }

    /**
     * Fills the collapsing header from the presenter's current playlist: thumbnail, title, top-bar
     * fade, favorite button and backdrop. eventMsg calls it again after swapping the playlist, so
     * each step reads the playlist afresh.
     */
    public final void bindHeader() {
        thumbHolder = new VHolderVLThumb(layoutThumb);
        VideoList playList = ((PlaylistPresenter) presenter).getPlaylist();
        thumbHolder.bindThumb(playList, ((PlaylistPresenter) presenter).getImageLoader());
        // A null playlist leaves the collapsing title empty.
        String title = playList != null ? playList.title : "";
        mCollapsingLayout.setTitle(title);
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // verticalOffset runs from 0 when expanded to minus the scroll range when collapsed.
            // With a range of 300, an offset of 0 gives alpha 1, -150 gives 0.5 and -300 gives 0,
            // so the top bar fades as the header collapses.
            int seekPos = appBarLayout.getTotalScrollRange() + verticalOffset;
            float percent = (float) Math.abs(seekPos) / appBarLayout.getTotalScrollRange();
            layoutTopBar.setAlpha(percent);
        });
        // The favorite button goes to detachView here and reaches refreshView only once its state
        // is known and the list is a kind that can be favorited.
        detachView(ivFavorite);
        ((PlaylistPresenter) presenter).loadFavoriteState(list -> {
            // With no stored state, the presenter's playlist stands in, marked not favorited and
            // stamped with the current time.
            if (list == null) {
                list = ((PlaylistPresenter) presenter).getPlaylist();
                if (list == null) {
                    return;
                }
                list.favoriteTime = System.currentTimeMillis();
                list.favorite = 0;
            }
            // Favorite, released and hit lists return here, so their favorite button never goes
            // through refreshView.
            if (list.isFavoriteList() || list.isReleased() || list.isHitList()) {
                return;
            }
            ivFavorite.setSelected(list.isFavorite());
            refreshView(ivFavorite);
        });
        // A parentPath starting with "CustomListTopCharts" picks the bg_tracks backdrop. Anything
        // else, including a null path or playlist, picks top_bg.
        boolean topCharts = (playList == null || playList.parentPath == null ? false : playList.parentPath.startsWith("CustomListTopCharts"));
        if (topCharts) {
            ((PlaylistPresenter) presenter).getImageLoader().load(R.drawable.bg_tracks).into(ivTopBG);
        } else {
            ((PlaylistPresenter) presenter).getImageLoader().load(R.drawable.top_bg).into(ivTopBG);
        }

    }

    /**
     * Returns the player frame inside the playing row's view holder, or null when that row is not
     * on screen. isPositionVisible runs first and refreshes firstVisiblePosition, which the child
     * index depends on: with first visible 4 and playing 6, the row is child 2. When no frame is
     * found and the index is valid, playback drops to small mode and the list scrolls toward the
     * row, so callers must handle null.
     */
    @Override
    public ViewGroup getContainer() {
        int playingPosition = ((PlaylistPresenter) presenter).getPlayState().index;
        FrameLayout container = null;
        if (rvVideoList != null && isPositionVisible(playingPosition)) {
            View itemView = rvVideoList.getChildAt(playingPosition - firstVisiblePosition);
            if (itemView != null && rvVideoList.getChildViewHolder(itemView) != null) {
                container = ((RVAdapter_Video.VHolder_Video) rvVideoList.getChildViewHolder(itemView)).itemPlayerContainer;
            }
        }
        if (container == null) {
            playingPosition = ((PlaylistPresenter) presenter).getPlayState().index;
            if (hasItemAt(playingPosition)) {
                ((PlaylistPresenter) presenter).changeMode(ImageSizes.small);
                rvVideoList.smoothScrollToPosition(playingPosition);
            }
        }
        return container;
    }

    @Override
    public void autoRefresh() {
        srlVideoList.autoRefresh();
    }

    /**
     * Switches between list and small mode as the playing row leaves or enters the screen. It acts
     * only when the play state belongs to the list shown here, is in list or small mode, and
     * points at a valid row. In list mode, an off-screen row that is playing sends playback to
     * small mode; in small mode, a row back on screen returns it to list mode.
     */
    @Override
    public void onRefresh() {
        PlayState playbackState = ((PlaylistPresenter) presenter).getPlayState();
        if (playbackState == null) {
            return;
        }
        // A play state for another playlist must not change modes on this screen.
        if (adapter == null || !playbackState.isSameList(adapter.items)) {
            return;
        }
        if (!playbackState.isListMode() && !playbackState.isSmallMode()) {
            return;
        }
        final int position = playbackState.index;
        if (!hasItemAt(position)) {
            return;
        }
        if (playbackState.isListMode()) {
            if (isPositionVisible(position)) {
                return;
            }
            if (((PlaylistPresenter) presenter).isPlaying()) {
                ((PlaylistPresenter) presenter).changeMode(ImageSizes.small);
            }
        } else if (playbackState.isSmallMode()) {
            if (!isPositionVisible(position)) {
                return;
            }
            ((PlaylistPresenter) presenter).changeMode(ImageSizes.list);
        }
    }

    /**
     * Returns false when the adapter does not exist yet, as well as for an out-of-range index.
     */
    public boolean hasItemAt(int position) {
        if (adapter != null) {
            return adapter.isValidPosition(position);
        }
        return false;
    }

    /**
     * Inclusive check against the first and last visible positions. A first-visible value of -1,
     * as with no laid-out rows, gives false. The first visible position is stored as a side
     * effect.
     */
    @Override
    public boolean isPositionVisible(int position) {
        if (layoutManager == null) {
            return false;
        }
        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        if (firstVisiblePosition > -1 && position >= firstVisiblePosition &&
                position <= layoutManager.findLastVisibleItemPosition()) {
            return true;
        }
        return false;
    }

    /**
     * Without an adapter, a fresh empty list is returned, so changes to it are not seen anywhere.
     */
    @Override
    public List<VideoItem> getItems() {
        if (adapter == null) {
            return new ArrayList<>();
        }
        return adapter.items;
    }

    /**
     * Ends both refresh and load-more and keeps load-more off, because no further page exists.
     */
    @Override
    public void onLastPageLoaded() {
        srlVideoList.finishRefresh();
        srlVideoList.finishLoadMore();
        srlVideoList.setEnableLoadMore(false);
    }

    /**
     * Same sequence as onLastPageLoaded() except that load-more is enabled.
     */
    @Override
    public void onPageLoaded() {
        srlVideoList.finishRefresh();
        srlVideoList.finishLoadMore();
        srlVideoList.setEnableLoadMore(true);
    }

    /**
     * Ends loading and, when the list is empty, swaps the list for the network-error view. A
     * ViewStub loses its parent once inflated, so the parent and null checks stop a second call
     * from inflating again. Retry swaps the views back and starts a new refresh.
     */
    @Override
    public void showEmptyState() {
        srlVideoList.finishRefresh();
        srlVideoList.finishLoadMore();
        srlVideoList.setEnableLoadMore(false);
        List<VideoItem> items = getItems();
        if (items == null || items.isEmpty()) {
            if (netErrorView == null && vsNetError.getParent() != null) {
                netErrorView = vsNetError.inflate();
                View retry = netErrorView.findViewById(R.id.vsNetErrorRT_TV);
                retry.setOnClickListener(view -> {
                    detachView(netErrorView);
                    refreshView(srlVideoList);
                    srlVideoList.autoRefresh();
                });
            }
            detachView(srlVideoList);
            refreshView(netErrorView);
        }
    }

    /**
     * Refreshes only the given row, using the same payload as a tap.
     */
    @Override
    public void onItemSelected(int position) {
        if (adapter != null && adapter.isValidPosition(position)) {
            adapter.notifyItemChanged(position, changeBundle);
        }
    }

    /**
     * Brings the playing row into view only in theater or full-screen mode, and only when the play
     * state belongs to this list.
     */
    @Override
    public void scrollToPlayingItem() {
        if (rvVideoList != null && presenter != null && ((PlaylistPresenter) presenter).getPlayState() != null) {
            PlayState playbackState = ((PlaylistPresenter) presenter).getPlayState();
            int position = playbackState.index;
            if (playbackState.isSameList(getItems()) && hasItemAt(position) &&
                    (playbackState.isTheaterMode() || playbackState.isFullScreen())) {
                rvVideoList.smoothScrollToPosition(position);
            }
        }
    }

    @Override
    public boolean isRefreshing() {
        return srlVideoList == null ? false : srlVideoList.isRefreshing();
    }

    /**
     * Shows an ad dialog on a repeating count. Starting from 1, the first attach moves to 2. The
     * next attach, if an ad is available, moves to 3 and shows the dialog, then come 4 and 5, and
     * at 5 the counter resets to 2 and the dialog shows again. With no ad available at 2, the
     * counter stays at 2 so the next attach tries again.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adCounter >= 5) adCounter = 2;
        if (adCounter == 2) {
            if (AdHelper.isAdAvailable(AdPlacement.VIDEO_LIST)) {
                adCounter++;
                PopDialogAdLoading.show(this, AdPlacement.VIDEO_LIST, null);
            }
        } else {
            adCounter++;
        }
    }

    /**
     * Back steps down one player mode at a time: full screen is exited, theater returns to list
     * mode, and only otherwise does the activity handle back normally.
     */
    @Override
    public void onBackPressed() {
        if (presenter != null && ((PlaylistPresenter) presenter).getPlayState() != null) {
            PlayState playbackState = ((PlaylistPresenter) presenter).getPlayState();
            if (playbackState.isFullScreen()) {
                ((PlaylistPresenter) presenter).exitFullScreen();
                return;
            } else if (playbackState.isTheaterMode()) {
                ((PlaylistPresenter) presenter).changeMode(ImageSizes.list);
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Runs the base handling first, then ignores messages until the adapter, list and presenter
     * exist.
     */
    @Override
    public void eventMsg(EventMessage msg) {
        super.eventMsg(msg);
        if (adapter == null || rvVideoList == null || presenter == null || msg == null || msg.type == null) {
            return;
        }
        switch (msg.type) {
            // A click on the small player scrolls to the playing row when this list is playing, or
            // otherwise loads the event's playlist into this screen; both paths can end in theater
            // mode.
            case clickSmallWindow:
                if (scrollListener == null) {
                    return;
                }
                if (((PlaylistPresenter) presenter).isPlayingThisList()) {
                    PlayState playbackState = ((PlaylistPresenter) presenter).getPlayState();
                    if (playbackState == null) return;
                    int position = playbackState.index;
                    if (!adapter.isValidPosition(position)) return;
                    rvVideoList.smoothScrollToPosition(position);
                } else {
                    // A playlist swap is refused while a refresh or load-more is running, so two
                    // loads do not overlap on the adapter.
                    if (isRefreshing() || srlVideoList.getState() == RefreshState.Loading) {
                        return;
                    }
                    if (!(msg.data instanceof VideoList) || msg.data == null) {
                        return;
                    }
                    ((PlaylistPresenter) presenter).setPlaylist((VideoList) msg.data);
                    bindHeader();
                    srlVideoList.autoRefresh();
                    if (!((PlaylistPresenter) presenter).isPlayingThisList()) {
                        return;
                    }
                    if (!((PlaylistPresenter) presenter).isPlaying()) {
                        return;
                    }
                }
                ((PlaylistPresenter) presenter).changeMode(ImageSizes.theater);
                break;
            // Keeps a favorites list in step with favorite changes made elsewhere, and other lists
            // ignore the message.
            case refreshVideoFavorite:
                if (msg.data != null && ((PlaylistPresenter) presenter).getPlaylist() != null
                        && ((PlaylistPresenter) presenter).getPlaylist().isFavoriteList()) {
                    VideoItem videoItem = (VideoItem) msg.data;
                    int position = adapter.indexOf(videoItem);
                    if (videoItem.isFavorite()) {
                        // A newly favorited video is added at the top, as a clone, only if it is
                        // not already in the list.
                        if (!adapter.isValidPosition(position)) {
                            adapter.items.add(0, videoItem.clone());
                            adapter.notifyItemInserted(0);
                            rvVideoList.scrollToPosition(0);
                        }
                    } else {
                        PlayState playState = ((PlaylistPresenter) presenter).getPlayState();
                        // Whether the removed row was playing is checked before removal, because
                        // afterwards that index points at the next item.
                        boolean removedPlaying = playState != null && playState.isPlayingAt(adapter.items, position);
                        adapter.removeItem(position);
                        if (removedPlaying) {
                            ((PlaylistPresenter) presenter).stopPlayback();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives clicks on the favorite, play and shuffle views. Play and shuffle always set the
     * play action, but start theater playback at row 0 only when no refresh is running and at
     * least one item exists.
     */
    @Override
    @OnClick
    @SuppressLint({"NonConstantResourceId"})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.activityVL_layout_play:
                if (presenter != null) {
                    ((PlaylistPresenter) presenter).changePlayAction(NewReleaseAction.PlayActionType.turn);
                    if (!isRefreshing() && adapter.getItemCount() >= 1) {
                        ((PlaylistPresenter) presenter).changeMode(ImageSizes.theater);
                        ((PlaylistPresenter) presenter).playVideoAt(0);
                        Analytics.logEvent("fm_playlist_page_btn_click", "play");
                        return;
                    }
                    return;
                }
                return;
            // Shuffle starts row 0 and then calls playNext under the random play action.
            case R.id.activityVL_layout_shuffle:
                if (presenter != null) {
                    ((PlaylistPresenter) presenter).changePlayAction(NewReleaseAction.PlayActionType.random);
                    if (!isRefreshing() && adapter.getItemCount() >= 1) {
                        ((PlaylistPresenter) presenter).changeMode(ImageSizes.theater);
                        ((PlaylistPresenter) presenter).playVideoAt(0);
                        ((PlaylistPresenter) presenter).playNext();
                        Analytics.logEvent("fm_playlist_page_btn_click", "shuffle");
                        return;
                    }
                    return;
                }
                return;
            case R.id.activityVL_IV_favorite:
                // Asks for the opposite of the button's current selection, then sets the button
                // from the list the presenter returns, leaving it unchanged if that is null.
                if (presenter != null) {
                    ((PlaylistPresenter) presenter).toggleFavorite(!ivFavorite.isSelected(), list -> {
                        if (list != null) {
                            ivFavorite.setSelected(list.isFavorite());
                            if (list.isFavorite()) {
                                Analytics.logEvent("fm_favorite_playlist", list.title);
                                return;
                            }
                            return;
                        }
                        return;
                    });
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Appends the next page to the adapter. For hit and released lists, the updated playlist is
     * then posted on the event bus as a videoListDataRefresh event.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With no presenter no load can run, so loading is ended through showEmptyState.
        if (presenter == null) {
            showEmptyState();
            return;
        }
        ((PlaylistPresenter) presenter).loadData(false, result -> {
            if (result != null) {
                List<VideoItem> moreVideos = result.items;
                if (moreVideos != null) {
                    adapter.addData(moreVideos);
                }
                VideoList videoList = ((PlaylistPresenter) presenter).getPlaylist();
                if (videoList != null && (videoList.isHitList() || videoList.isReleased())) {
                    if (refreshEvent == null) {
                        refreshEvent = new EventMessage(EventMessage.EventType.videoListDataRefresh);
                    }
                    refreshEvent.data = videoList;
                    EventBus.getDefault().post(refreshEvent);
                    return;
                }
                return;
            }
            return;
        });
    }

    /**
     * Reloads the first page with load-more switched off until onPageLoaded turns it back on. On
     * success the items are set, and a posted handler task redraws the list and, if this list is
     * playing, scrolls to the playing row or resyncs modes through onRefresh(). Success or failure
     * is logged with the playlist's category.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        if (presenter == null) {
            showEmptyState();
            return;
        }
        srlVideoList.setEnableLoadMore(false);
        ((PlaylistPresenter) presenter).loadData(true, result -> {
            if (result != null) {
                List<VideoItem> items = result.items;
                // While this list is playing, the adapter's items are replaced directly rather
                // than through setData.
                if (presenter != null && ((PlaylistPresenter) presenter).isPlayingThisList()) {
                    adapter.items = (ArrayList<VideoItem>) items;
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.setData(items);
                }
                ((SafeHandler) handler.getValue()).post(() -> {
                    adapter.notifyDataSetChanged();
                    if (presenter == null || !((PlaylistPresenter) presenter).isPlayingThisList()
                            || !((PlaylistPresenter) presenter).isPlaying()) {
                        return;
                    }
                    int playingPosition = ((PlaylistPresenter) presenter).getPlayState().index;
                    // If the playing row is off screen, the list scrolls to it and returns;
                    // onRefresh() runs only when the row is already visible.
                    if (adapter.isValidPosition(playingPosition) && !isPositionVisible(playingPosition)) {
                        scrollListener.active = true;
                        rvVideoList.smoothScrollToPosition(playingPosition);
                        return;
                    }
                    onRefresh();
                });
            }
            if (presenter != null) {
                VideoList list = ((PlaylistPresenter) presenter).getPlaylist();
                if (list != null && list.title != null) {
                    // A null result is logged as a loading failure.
                    if (result != null) {
                        Analytics.logEvent("fm_playlist_page_loading_success", list.getCategory());
                    } else {
                        Analytics.logEvent("fm_playlist_page_loading_fail", list.getCategory());
                    }
                }
            }
        });
    }
}
