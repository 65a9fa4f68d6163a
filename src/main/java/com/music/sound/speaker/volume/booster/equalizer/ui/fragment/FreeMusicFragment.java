/*
 * Builds the free-music home screen from five sections (top tracks, just for you, new releases,
 * top charts and my music), each run by a view holder that shares one presenter. A pull-to-refresh
 * asks the presenter for all five lists and fills each holder from its callback. The spinner stays
 * up until the top-track, new-release and top-chart callbacks have all returned. Scrolling, list
 * scrolling and visibility changes all lead to onRefresh(), which moves the player between list
 * mode and small mode depending on whether the playing top track is on screen. While attached, the
 * fragment also takes EventBus messages that reload lists, start playback or update the favourites
 * section.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LifecycleObserver;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.basic.withoutbinding.BasicRvAdapter;
import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.adapter.RVAdapter_VideoListList;
import com.music.sound.speaker.volume.booster.equalizer.adapter.RVAdapter_VideoTopTracks;
import com.music.sound.speaker.volume.booster.equalizer.base.BaseFragment;
import com.music.sound.speaker.volume.booster.equalizer.callback.RVActiveScrollListener;
import com.music.sound.speaker.volume.booster.equalizer.controller.controller_youtubeinstance.ControllerFreeMusicByInstance;
import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;
import com.music.sound.speaker.volume.booster.equalizer.ui.vholder.VHolderJustForYou;
import com.music.sound.speaker.volume.booster.equalizer.ui.vholder.VHolderMyMusic;
import com.music.sound.speaker.volume.booster.equalizer.ui.vholder.VHolderNewRelease;
import com.music.sound.speaker.volume.booster.equalizer.ui.vholder.VHolderTopCharts;
import com.music.sound.speaker.volume.booster.equalizer.ui.vholder.VHolderTopTracks;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.FreeMusicTabView;
import kotlin.jvm.functions.Function1;
import org.greenrobot.eventbus.EventBus;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.MessageHandler;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.TopTracksResult;
import kotlin.Unit;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.Analytics;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ImageSpec;
import org.greenrobot.eventbus.Subscribe;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.RatingAnalytics;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.RatingPromptRule;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ViewClickBinder;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.RatingPrompt;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlayState;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.EventMessage;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VideoItem;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.FreeMusicTabPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view side of FreeMusicTabPresenter, as the refresh listener of the pull-to-refresh
 * layout, and as an observer that onAttach and onDetach add to and remove from the host activity's
 * lifecycle.
 */
public class FreeMusicFragment extends BaseFragment implements FreeMusicTabView, OnRefreshListener, LifecycleObserver {
    // view
    @BindView(R.id.fmFG_SRL)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.fmFG_NSL)
    public NestedScrollView scrollView;
    @BindView(R.id.fragmentFM_layout_topTracks_base)
    public View layoutTopTracksBase;
    @BindView(R.id.fragmentFM_layout_justForYou_base)
    public View layoutJustForYouBase;
    @BindView(R.id.fragmentFM_layout_newRelease_base)
    public View layoutNewReleaseBase;
    @BindView(R.id.fragmentFM_layout_topCharts_base)
    public View layoutTopChartsBase;
    @BindView(R.id.fragmentFM_layout_myMusic_base)
    public View layoutMyMusicBase;
    // variable
    public View rootView;
    /**
     * Created first in onCreateView and handed to every holder, so all sections and the
     * player-mode logic talk to the same presenter.
     */
    public FreeMusicTabPresenter presenter;
    /**
     * Carries message 101 from the scroll listener to onRefresh(); onDetach clears it so no queued
     * message runs after the fragment leaves its activity.
     */
    public MessageHandler handler;
    /**
     * Reused by onRefresh(): it is filled with the scroll view's hit rect and then overwritten by
     * getLocalVisibleRect when the top-track section is tested against it.
     */
    public Rect scrollBounds = new Rect();

    /* *****************************************************     Variables     **************************************************** */
    public EventMessage playerEvent;
    // All or nothing. if one is true then we don't stop refreshing
    public volatile boolean topTracksLoading, newReleaseLoading, topChartsLoading;
    // View Holders
    public VHolderMyMusic myMusicHolder;
    /**
     * Each holder wraps one bound section view and is built in onCreateView; before that they are
     * null, which is why several methods test them first.
     */
    public VHolderTopTracks topTracksHolder;
    public VHolderJustForYou justForYouHolder;
    public VHolderNewRelease newReleaseHolder;
    public VHolderTopCharts topChartsHolder;

    /**
     * Order matters here: presenter, then the view binding, then the holders that need both, and
     * last the first refresh that drives the holders.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Must exist before the holders below, whose constructors receive it.
        presenter = new ControllerFreeMusicByInstance.MvpPresenterImp(this);
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_freemusic, null);
        // Fills the seven @BindView fields; the refresh listener and holder construction below
        // read those fields, so this call has to come first.
        ButterKnife.bind(this, rootView);
        refreshLayout.setOnRefreshListener(this);
        // vars assignment
        topTracksHolder = new VHolderTopTracks(layoutTopTracksBase, presenter);
        justForYouHolder = new VHolderJustForYou(layoutJustForYouBase, presenter);
        newReleaseHolder = new VHolderNewRelease(layoutNewReleaseBase, presenter);
        topChartsHolder = new VHolderTopCharts(layoutTopChartsBase, presenter);
        myMusicHolder = new VHolderMyMusic(layoutMyMusicBase, presenter);
        // init
        // _ check top track visibility when scrolling in its list
        topTracksHolder.rvVideoList.addOnScrollListener(new RVActiveScrollListener((recyclerView, dx, dy) -> onRefresh()));
        scrollView.setOnScrollChangeListener(scrollListener);
        // Any message with what 101, as queued by scrollListener, re-evaluates the player mode.
        handler = new MessageHandler(getContext(), msg -> {
            if (msg.what == 101) {
                onRefresh();
            }
            return false;
        });
        // _first call
        refreshNow();
        return rootView;
    }

    /**
     * True only when the top-track holder exists and reports the given adapter position as visible
     * in its horizontal list.
     */
    @Override
    public boolean hasTopTrackAt(int position) {
        return topTracksHolder != null && topTracksHolder.isItemVisible(position);
    }

    /**
     * Reset before each rating prompt and set by either button, so the dismiss listener logs
     * "close" only when the user picked neither option.
     */
    public boolean ratingHandled = false;

    /**
     * Does nothing until onCreateView has set presenter and rootView. After that, every visibility
     * change re-checks the player mode, and becoming visible may also show the rating prompt.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (presenter == null || rootView == null)
            return;
        onRefresh();
        // The prompt is offered only when the fragment becomes visible and RatingPromptRule allows
        // it for the host activity.
        if (!isVisibleToUser || !RatingPromptRule.shouldShow(activity)) return;
        ratingHandled = false;
        RatingPrompt.show(activity, new RatingPrompt.RatingListener() {
            @Override
            public void onNoThanks() {
                ratingHandled = true;
                RatingAnalytics.log(7, "no_thanks");
            }

            @Override
            public void onFiveStars() {
                ratingHandled = true;
                RatingAnalytics.log(7, "5_stars");
            }
        }, dialog -> {
            // Runs on dismissal after either button as well, so the flag keeps a button choice
            // from also being logged as a close.
            if (!ratingHandled) {
                RatingAnalytics.log(7, "close");
            }
        });
    }

    /**
     * Queues message 101 with a 100 ms delay on every scroll change; onRefresh() removes pending
     * 101 messages when it handles list or small mode, so a burst of scrolls collapses into few
     * checks.
     */
    public NestedScrollView.OnScrollChangeListener scrollListener = new NestedScrollView.OnScrollChangeListener() {
        @Override
        public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
            handler.sendEmptyMessageDelayed(101, 100);
        }
    };

    @Override
    public void bindClick(View v, Function1<? super View, Unit> operation) {
        // Delegates to ViewClickBinder with this fragment as the owner.
        ViewClickBinder.bindClick(this, v, operation);
    }

    @Override
    public boolean isRefreshing() {
        // Also false before the view is bound, when refreshLayout is still null.
        return refreshLayout != null && refreshLayout.isRefreshing();
    }

    @Override
    public void onClickView(View v) {}

    /**
     * Starts five loads at once. All three flags are raised before any load begins, so a callback
     * that returns early cannot finish the refresh while the other two are still pending.
     * Just-for-you and my-music have no flag and never hold the spinner.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        topTracksLoading = true;
        newReleaseLoading = true;
        topChartsLoading = true;
        // special item
        presenter.loadJustForYou(tracks -> {
            if (justForYouHolder != null) justForYouHolder.bind(tracks);
        });
        // The favourite VideoList is created lazily on first load. A null result is treated as an
        // empty list, and an empty list hides the whole section.
        presenter.loadMyMusic(tracks -> {
            VHolderMyMusic holder = myMusicHolder;
            if (holder != null) {
                if (holder.videoList == null) {
                    holder.videoList = VideoList.createFavorite(holder.context);
                }
                if (tracks == null) {
                    tracks = new ArrayList<>();
                }
                holder.adapter.setData(tracks);
                holder.rvVideoList.scrollToPosition(0);
                if (tracks.isEmpty()) {
                    holder.detachView(holder.itemView);
                } else {
                    holder.showTitleIfHidden();
                }
            }
        });
        // vertical lists
        presenter.loadTopTracks(true, result -> {
            topTracksLoading = false;
            tryFinishRefresh();
            VHolderTopTracks holder = topTracksHolder;
            if (holder.adapter != null && holder.rvVideoList != null) {
                TopTracksResult data;
                // A null result is replaced by a TopTracksResult built from an empty string, so
                // the branches below never read a null result. The analytics at the end still test
                // the original result.
                if (result == null) {
                    data = new TopTracksResult("");
                } else {
                    data = result;
                }
                holder.titleHelper.stop();
                holder.attachView(holder.titleGoTo.ivGoTo);
                // Null items mean the load failed. If the title was enabled by an earlier
                // successful load, the old list stays shown. Otherwise the network-error view
                // replaces the list.
                if (data.items == null) {
                    data.items = new ArrayList<>();
                    View shownView;
                    if (holder.vTitleGoTo.isEnabled()) {
                        holder.detachView(holder.netErrorView);
                        shownView = holder.smartRefresh;
                    } else {
                        // A ViewStub loses its parent once inflated, so this inflates the error
                        // layout at most once and wires its retry button only on that first
                        // inflation.
                        if (holder.netErrorView == null && holder.vsNetError.getParent() != null) {
                            (holder.netErrorView = holder.vsNetError.inflate()).findViewById(R.id.vsNetErrorRT_TV)
                                    .setOnClickListener(v -> holder.onRetryClick(v));
                        }
                        holder.detachView(holder.smartRefresh);
                        shownView = holder.netErrorView;
                    }
                    holder.attachView(shownView);
                } else {
                    holder.detachView(holder.netErrorView);
                    holder.attachView(holder.smartRefresh);
                    holder.adapter.setData(data.items);
                    holder.rvVideoList.scrollToPosition(0);
                    // The row scrolls once it shows a page.
                    holder.layoutManager.scrollEnabled = true;
                    if (data.items.isEmpty()) {
                        holder.detachView(holder.itemView);
                    } else {
                        holder.attachView(holder.itemView);
                        Analytics.logEvent("fm_top_tracks_load_success");
                    }
                    // Load-more is enabled only for a non-empty token; null and "" both disable
                    // it, as on the last page.
                    String nextPageToken = data.nextPageToken;
                    if (nextPageToken != null && !nextPageToken.isEmpty()) {
                        holder.smartRefresh.setEnableLoadMore(true);
                    } else {
                        holder.smartRefresh.setEnableLoadMore(false);
                    }
                    holder.vTitleGoTo.setEnabled(true);
                }
            }
            // Logged once per load, with the section name as the second value.
            if (result == null) {
                Analytics.logEvent("fm_main_loading_fail", "top_tracks");
            } else {
                Analytics.logEvent("fm_main_loading_success", "top_tracks");
            }
        });
        // Follows the same flow as top tracks, with the holder's tracker stopped in place of the
        // title helper.
        presenter.loadNewRelease(true, result -> {
            newReleaseLoading = false;
            tryFinishRefresh();
            VHolderNewRelease holder = newReleaseHolder;
            if (holder.adapter != null && holder.rvVideoList != null) {
                TopTracksResult data;
                if (result == null) {
                    data = new TopTracksResult("");
                } else {
                    data = result;
                }
                holder.tracker.stop();
                holder.attachView(holder.titleGoTo.ivGoTo);
                if (data.items == null) {
                    data.items = new ArrayList<>();
                    View shownView;
                    if (holder.vTitleGoTo.isEnabled()) {
                        holder.detachView(holder.netErrorView);
                        shownView = holder.smartRefresh;
                    } else {
                        if (holder.netErrorView == null && holder.vsNetError.getParent() != null) {
                            (holder.netErrorView = holder.vsNetError.inflate()).findViewById(R.id.vsNetErrorRT_TV)
                                    .setOnClickListener(v -> holder.onRetryClick(v));
                        }
                        holder.detachView(holder.smartRefresh);
                        shownView = holder.netErrorView;
                    }
                    holder.attachView(shownView);
                } else {
                    holder.detachView(holder.netErrorView);
                    holder.attachView(holder.smartRefresh);
                    holder.adapter.setData(data.items);
                    holder.rvVideoList.scrollToPosition(0);
                    // The row scrolls once it shows a page.
                    holder.layoutManager.scrollEnabled = true;
                    if (data.items.isEmpty()) {
                        holder.detachView(holder.itemView);
                    } else {
                        holder.attachView(holder.itemView);
                        Analytics.logEvent("fm_new_release_load_success");
                    }
                    // An empty next-page token means there is no further page, so load-more is
                    // switched off.
                    if (data.nextPageToken.isEmpty()) {
                        holder.smartRefresh.setEnableLoadMore(false);
                    } else {
                        holder.smartRefresh.setEnableLoadMore(true);
                    }
                    holder.vTitleGoTo.setEnabled(true);
                }
            }
            if (result == null) {
                Analytics.logEvent("fm_main_loading_fail", "new_release");
            } else {
                Analytics.logEvent("fm_main_loading_success", "new_release");
            }
        });
        // Top charts have no error view: a null result becomes an empty list, and an empty list
        // hides the section.
        presenter.loadTopCharts(true, tracks -> {
            topChartsLoading = false;
            tryFinishRefresh();
            VHolderTopCharts holder = topChartsHolder;
            if (holder.adapter != null && holder.rvVideoList != null) {
                if (tracks == null) {
                    tracks = new ArrayList<>();
                }
                holder.adapter.setData(tracks);
                holder.rvVideoList.scrollToPosition(0);
                if (tracks.isEmpty()) {
                    holder.detachView(holder.itemView);
                } else {
                    holder.attachView(holder.itemView);
                }
            }
        });
    }

    @Override
    public void refreshNow() {
        // autoRefresh shows the header and fires onRefresh(RefreshLayout) through the listener
        // registered in onCreateView.
        refreshLayout.autoRefresh();
    }

    /**
     * Rebinds only the given top-track row, passing the holder's extras as the change payload;
     * invalid positions are ignored.
     */
    @Override
    public void onItemSelected(int position) {
        if (topTracksHolder != null) {
            BasicRvAdapter adapter = topTracksHolder.adapter;
            if (adapter != null && adapter.isValidPosition(position)) {
                topTracksHolder.adapter.notifyItemChanged(position, topTracksHolder.extras);
            }
        }
    }

    /**
     * Returns the top-track adapter's own list rather than a copy, or a new empty list when there
     * is no holder or adapter.
     */
    @Override
    public List<VideoItem> getItems() {
        if (topTracksHolder != null) {
            BasicRvAdapter adapter = topTracksHolder.adapter;
            if (adapter != null) {
                return adapter.items;
            }
        }
        return new ArrayList<>();
    }

    /**
     * Scroll to the track in position if it is valid
     *
     * @param position
     */
    @Override
    public void scrollToTrack(int position) {
        // Positions outside 0..count-1 are ignored, so a stale index never reaches the scroll
        // call.
        RecyclerView rvVideoList = topTracksHolder.rvVideoList;
        if (position >= 0 && position < rvVideoList.getAdapter().getItemCount()) {
            rvVideoList.smoothScrollToPosition(position);
        }
    }

    /**
     * Returns the player container of the playing top track item if that item is visible in its list.
     * Otherwise, when the playing track belongs to the top tracks, switches the player to small mode
     * and scrolls to the playing item, returning null.
     */
    @Override
    public ViewGroup getContainer() {
        // basic
        if (presenter == null) return null;
        ViewGroup topTrackPlaybackView = null;
        // get playback state
        PlayState playbackState = presenter.getPlayState();
        int playingPos = playbackState.index;
        // Only the top-track list has inline player containers, so the play state must refer to
        // that list and the playing row must be visible.
        if (topTracksHolder != null && playbackState.isSameList(getItems()) && hasTopTrackAt(playingPos)) {
            VHolderTopTracks holder = topTracksHolder;
            if (holder.rvVideoList != null && holder.isItemVisible(playingPos)) {
                // Child views start at the first visible item, so the child index is the offset
                // from it. Example: playing 5 with first visible 3 gives child 2.
                View childAt = holder.rvVideoList.getChildAt(playingPos - holder.firstVisiblePosition);
                if (childAt != null && holder.rvVideoList.getChildViewHolder(childAt) != null) {
                    topTrackPlaybackView = ((RVAdapter_VideoTopTracks.VHolder_Video) holder.rvVideoList.getChildViewHolder(childAt)).itemPlayerContainer;
                }
            }
        }
        // Reads the play state again rather than reusing the earlier snapshot.
        playingPos = presenter.getPlayState().index;
        // When no container was found but the playing track is a valid top-track position, the
        // player shrinks to small mode and the list scrolls toward the playing row.
        if (topTrackPlaybackView == null && presenter.getPlayState().isSameList(getItems()) && isTrackPlayable(playingPos)) {
            presenter.changeMode(ImageSpec.ImageSizes.small);
            // scroll to the playing item in the top tracks list
            topTracksHolder.rvVideoList.smoothScrollToPosition(playingPos);
        }
        return topTrackPlaybackView;
    }

    /**
     * Switches the player between list mode and small mode depending on whether the playing
     * top track is visible on screen.
     */
    @Override
    public void onRefresh() {
        // Returns early before the presenter exists or while it has no play state.
        if (presenter == null) return;
        PlayState playbackState = presenter.getPlayState();
        if (playbackState == null) return;
        // Only list and small modes are switched here; any other mode is left as it is.
        if (playbackState.isListMode() || playbackState.isSmallMode()) {
            // Drops queued scroll messages, since this call already does their work.
            handler.removeMessages(101);
            // getLocalVisibleRect below overwrites this rect and returns whether any part of the
            // top-track section is visible.
            scrollView.getHitRect(scrollBounds);
            int playingPos = playbackState.index;
            ImageSpec.ImageSizes mode;
            // True when the playing list is the top-track list and its index is a valid row there.
            if (playbackState.isSameList(getItems()) && isTrackPlayable(playingPos)) {
                if (userVisible) {
                    boolean intersectingTopTracks = topTracksHolder.itemView.getLocalVisibleRect(scrollBounds);
                    boolean inListMode = playbackState.isListMode();
                    // With the section on screen, small mode returns to list mode only once the
                    // playing row is visible. List mode drops to small only when that row is
                    // off-list and playback is running. Example: list mode, playing 4, row 4
                    // scrolled away, playing, so the mode becomes small.
                    if (intersectingTopTracks) {
                        if (!inListMode) {
                            if (!hasTopTrackAt(playingPos)) {
                                return;
                            }
                            mode = ImageSpec.ImageSizes.list;
                        } else {
                            if (hasTopTrackAt(playingPos) || !presenter.isPlaying()) {
                                return;
                            }
                            mode = ImageSpec.ImageSizes.small;
                        }
                    } else {
                        // With the section off screen, only a playing list-mode player is shrunk;
                        // small mode stays small.
                        if (!inListMode || !presenter.isPlaying()) {
                            return;
                        }
                        mode = ImageSpec.ImageSizes.small;
                    }
                } else {
                    // While the fragment is not user-visible, a playing list-mode player is shrunk
                    // and nothing is enlarged.
                    if (!playbackState.isListMode() || !presenter.isPlaying()) {
                        return;
                    }
                    mode = ImageSpec.ImageSizes.small;
                }
            } else {
                // When the playing track is not from the top-track list, list mode is shrunk while
                // playing and small mode is kept.
                if (!playbackState.isListMode() || !presenter.isPlaying()) {
                    return;
                }
                mode = ImageSpec.ImageSizes.small;
            }
            presenter.changeMode(mode);
        }
    }

    /**
     * Runs on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMsg(EventMessage eventMsg) {
        if (eventMsg == null) return;
        if (eventMsg.type == null) return;
        if (presenter == null) return;
        // A null event, a null type or a missing presenter ends the handler before any case runs.
        switch (eventMsg.type) {
            // Both update types reload the just-for-you section.
            case updateJustForYouList:
            case updateGenresAndMoodsList: {
                if (presenter != null) {
                    presenter.loadJustForYou(tracks -> {
                        if (justForYouHolder != null) {
                            justForYouHolder.bind(tracks);
                        }
                    });
                }
                break;
            }
            case startPlayFreeMusic: {
                // Ignored while a pull-to-refresh is running, so playback never starts from lists
                // that are being replaced.
                if (isRefreshing()) return;
                if (presenter == null) return;
                if (playerEvent == null)
                    playerEvent = new EventMessage(EventMessage.EventType.finishStartPlayFreeMusic);
                List<VideoItem> trackList;
                VideoItem firstTrack;
                // Prefers the first top track when it has a videoId. Otherwise it falls back to
                // the first new release with the same check, and returns without posting when
                // neither qualifies.
                if (topTracksHolder != null && (trackList = getItems()) != null && !trackList.isEmpty()
                        && (firstTrack = trackList.get(0)) != null && firstTrack.videoId != null) {
                    presenter.playVideoAt(0);
                } else {
                    // fall back to the new release list
                    if (newReleaseHolder == null) return;
                    final List listTrack = newReleaseHolder.adapter.items;
                    if (listTrack == null || listTrack.isEmpty()) return;
                    VideoItem firstRelease = (VideoItem) listTrack.get(0);
                    if (firstRelease == null || firstRelease.videoId == null) return;
                    presenter.play(0, listTrack);
                }
                // Posted only after a play call succeeded, telling other subscribers that the
                // start is done.
                EventBus.getDefault().post(playerEvent);
                return;
            }
            // A favourite list is added when it is missing and a non-favourite one is removed when
            // present. Afterwards the section hides when empty and shows its title otherwise.
            case refreshVideoListFavorite: {
                Object data = eventMsg.data;
                if (data != null && data instanceof VideoList) {
                    VideoList videoList = (VideoList) data;
                    VHolderMyMusic holder = myMusicHolder;
                    if (holder != null && holder.adapter != null) {
                        if (videoList.isFavorite()) {
                            if (!holder.adapter.isValidPosition(holder.adapter.indexOf(videoList))) {
                                // When the built-in favourite list sits at index 0, the new list
                                // goes right after it so the built-in entry stays first.
                                if (holder.adapter.indexOf(holder.videoList) == 0) {
                                    // keep the favourite list first
                                    RVAdapter_VideoListList adapter = holder.adapter;
                                    int insertPos;
                                    // insertPos is min(1, count): with 0 items it is 0, with 3
                                    // items it is 1.
                                    if (1 > adapter.getItemCount()) {
                                        insertPos = adapter.getItemCount();
                                    } else {
                                        insertPos = 1;
                                    }
                                    adapter.items.add(insertPos, videoList);
                                    adapter.notifyItemInserted(insertPos);
                                } else {
                                    RVAdapter_VideoListList adapter = holder.adapter;
                                    adapter.items.add(0, videoList);
                                    adapter.notifyItemInserted(0);
                                }
                                holder.rvVideoList.scrollToPosition(0);
                            }
                        } else if (holder.adapter.isValidPosition(holder.adapter.indexOf(videoList))) {
                            holder.adapter.removeItem(holder.adapter.indexOf(videoList));
                        }
                        if (holder.adapter.getItemCount() < 1) {
                            holder.detachView(holder.itemView);
                            return;
                        }
                        holder.showTitleIfHidden();
                    }
                }
                return;
            }
            case refreshVideoFavorite: {
                Object data = eventMsg.data;
                if (data != null && data instanceof VideoItem && ((VideoItem) data).videoId != null) {
                    // The presenter's favourite count decides whether the built-in favourite list
                    // entry belongs in the section.
                    presenter.loadFavoriteCount(favouriteCount -> {
                        if (myMusicHolder != null) {
                            int favItemPos = myMusicHolder.adapter.indexOf(myMusicHolder.videoList);
                            // A count above zero adds the entry only if it is absent; a count of
                            // zero removes it only if present, so repeated events make no
                            // duplicates.
                            if (favouriteCount > 0) {
                                // add
                                if (!myMusicHolder.adapter.isValidPosition(favItemPos)) {
                                    myMusicHolder.adapter.addItem(myMusicHolder.videoList);
                                    myMusicHolder.rvVideoList.scrollToPosition(0);
                                }
                            } else {
                                // remove
                                if (myMusicHolder.adapter.isValidPosition(favItemPos))
                                    myMusicHolder.adapter.removeItem(favItemPos);
                            }
                            if (myMusicHolder.adapter.getItemCount() < 1) {
                                myMusicHolder.detachView(myMusicHolder.itemView);
                            } else {
                                myMusicHolder.showTitleIfHidden();
                            }
                        }
                    });
                }
                return;
            }
            case videoListDataRefresh: {
                Object data = eventMsg.data;
                RecyclerView.Adapter adapterToRefresh = null;
                // Non-VideoList data leaves adapterToRefresh null, so nothing is refreshed.
                if (data != null && data instanceof VideoList) {
                    VideoList videoList = (VideoList) data;
                    // Released lists refresh the new-release adapter and hit lists the top-track
                    // adapter; any other VideoList is ignored.
                    if (videoList.isReleased()) {
                        if (newReleaseHolder == null)
                            return;
                        adapterToRefresh = newReleaseHolder.adapter;
                    } else if (videoList.isHitList()) {
                        if (topTracksHolder == null)
                            return;
                        adapterToRefresh = topTracksHolder.adapter;
                    } else
                        return;
                }
                if (adapterToRefresh != null) adapterToRefresh.notifyDataSetChanged();
                return;
            }
            default:
                return;
        }
    }

    /**
     * Synchronized so reading all three flags and calling finishRefresh() happen as one step.
     * finishRefresh() is called only when isRefreshing() is true and no list is still loading.
     */
    public final synchronized void tryFinishRefresh() {
        if (refreshLayout.isRefreshing())
            if (!topTracksLoading && !newReleaseLoading && !topChartsLoading) {
                refreshLayout.finishRefresh();
            }
    }

    /**
     * True only for a valid position in the top-track adapter; false while the holder or adapter
     * is missing.
     */
    public boolean isTrackPlayable(int pos) {
        if (topTracksHolder == null) return false;
        BasicRvAdapter adapter = topTracksHolder.adapter;
        if (adapter == null) return false;
        return adapter.isValidPosition(pos);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registration here is paired with removal in onDetach. The isRegistered guard there
        // covers a detach without a matching attach.
        getActivity().getLifecycle().addObserver(this);
        // EventBus finds eventMsg through its @Subscribe annotation, and from here on it delivers
        // events on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        // Undoes the observer registration made in onAttach.
        getActivity().getLifecycle().removeObserver(this);
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handler != null) {
            // Drops pending 101 messages so no onRefresh() runs once the fragment is detached.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
