/*
 * Shows the user's favorite video lists in a two-column grid, plus a favorites row,
 * llFavoriteVideos, that opens the favorite list. initData asks the presenter for the favorite
 * count and passes the row to refreshView or detachView depending on it. It also loads the
 * favorite lists into the adapter. Afterwards the screen follows EventBus messages on the main
 * thread. refreshVideoListFavorite edits the grid in place for one list, and refreshVideoFavorite
 * re-queries the count to show or hide the row. Grid clicks open a list through PlaylistNavigator.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.music.sound.speaker.volume.booster.equalizer.MaxVolumeApp;
import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.adapter.RVAdapter_videoListListMatchWidth;
import com.music.sound.speaker.volume.booster.equalizer.base.BaseFreeMusicActivity;
import com.music.sound.speaker.volume.booster.equalizer.controller.controller_youtubeinstance.ControllerMyMusicByInstance$PresenterMyMusicYouTubePlayerByInstance;
import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.AdHelper;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.AdapterHost;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.BasePresenter;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.EventMessage;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.MyMusicPresenter;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.MyMusicView;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlaylistNavigator;
import org.greenrobot.eventbus.Subscribe;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VideoItem;

import org.greenrobot.eventbus.ThreadMode;

public class MyMusicActivity extends BaseFreeMusicActivity implements MyMusicView {

    @BindView(R.id.activityMM_RV_favoriteVideoList)
    public RecyclerView rvList;
    @BindView(R.id.activityMM_LL_favoriteVideo)
    public LinearLayout llFavoriteVideos;

    public RVAdapter_videoListListMatchWidth adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_music;
    }

    @Override
    @OnClick
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.activityMM_IV_back:
                onBackPressed();
                break;


            case R.id.activityMM_LL_favoriteVideo:
                // The favorites row opens a list built by VideoList.createFavorite rather than an
                // adapter item.
                PlaylistNavigator.openPlaylist(
                        MyMusicActivity.this,
                        VideoList.createFavorite(this)
                );
                break;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMsg(@Nullable EventMessage event) {
        // Events are ignored until a presenter exists, and null events or types are ignored too.
        if (event == null || event.type == null || presenter == null) {
            return;
        }
        EventMessage.EventType eventType = event.type;
        switch (eventType) {
            case refreshVideoListFavorite: {
                final Object dataObject = event.data;
                if (dataObject != null && dataObject instanceof VideoList) {
                    final VideoList videoList = (VideoList) dataObject;
                    if (videoList != null && this.adapter != null) {
                        // A list marked favorite is put at the top only if it is not already
                        // shown, so a repeat event adds no duplicate. An unmarked list is removed
                        // if present.
                        if (videoList.isFavorite()) {
                            // Containment is judged by whether indexOf yields a valid position.
                            final boolean containItem = this.adapter.isValidPosition(this.adapter.indexOf(videoList));
                            if (!containItem) {
                                this.adapter.items.add(0, videoList);
                                this.adapter.notifyItemInserted(0);
                                this.rvList.scrollToPosition(0);
                            }
                        } else {
                            final int index = this.adapter.indexOf(videoList);
                            final boolean containItem = this.adapter.isValidPosition(index);
                            if (containItem) {
                                this.adapter.removeItem(index);
                            }
                        }
                    }
                }
            }
            break;

            case refreshVideoFavorite: {
                final Object dataObject = event.data;
                if (dataObject != null && dataObject instanceof VideoItem) {
                    final VideoItem videoItem = (VideoItem) dataObject;
                    // Only items with a videoId trigger a count reload: a positive count refreshes
                    // the row, and zero detaches it.
                    if (videoItem != null && videoItem.videoId != null) {
                        ((MyMusicPresenter) this.presenter).loadFavoriteCount(count -> {
                            if (count > 0) {
                                refreshView(llFavoriteVideos);
                            } else {
                                detachView(llFavoriteVideos);
                            }
                        });
                    }
                }
            }
            break;
        }
    }

    @Override
    public void initData() {
        ((MyMusicPresenter) presenter).loadFavoriteCount(count -> {
            // Runs on every count callback, whatever the count.
            MaxVolumeApp.logFavoriteSize();
            if (count > 0) {
                // AdHelper.show is called only in this first load, not when later events re-show
                // the row.
                AdHelper.show(llFavoriteVideos);
                refreshView(llFavoriteVideos);
            } else {
                detachView(llFavoriteVideos);
            }
        });
        ((MyMusicPresenter) presenter).loadFavoriteVideos(dataList -> {
            if (adapter != null) {
                adapter.setData(dataList);
            }
            if (rvList != null) {
                // Scrolls to the top after each load so the grid starts at its first item.
                rvList.scrollToPosition(0);
            }
        });
    }

    @Override
    public void setupViews() {
        rvList.setLayoutManager(new GridLayoutManager(this, 2));

        // presenter must implement AdapterHost as well as MyMusicPresenter, since both casts are
        // made on it.
        this.adapter = new RVAdapter_videoListListMatchWidth(((AdapterHost) this.presenter));
        rvList.setAdapter(adapter);

        adapter.onItemClickListener = (position, item) ->
                PlaylistNavigator.openPlaylist(this, item);
        adapter.itemBinder = (item, holder) ->
                adapter.bindItem(item, holder);
    }

    @Override
    public BasePresenter createPresenter() {
        return new ControllerMyMusicByInstance$PresenterMyMusicYouTubePlayerByInstance(this);
    }
}
