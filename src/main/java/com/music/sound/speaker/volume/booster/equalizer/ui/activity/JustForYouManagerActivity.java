/*
 * Shows a two-column grid of video lists loaded from the presenter, with back, edit and refresh
 * controls. initData and eventMsg both fill the adapter through loadVideos. eventMsg does so when
 * an updateGenresAndMoodsList event arrives, as GenresMoodsActivity posts after a successful save.
 * Refresh rotates up to six items from the end of the adapter's items to the front, reporting each
 * move to the adapter. It then sends the moved lists to the presenter's reorder and scrolls to the
 * top on success. Item clicks open the list through PlaylistNavigator.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.activity;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.adapter.RVAdapter_videoListListMatchWidth;
import com.music.sound.speaker.volume.booster.equalizer.base.BaseFreeMusicActivity;
import com.music.sound.speaker.volume.booster.equalizer.controller.controller_youtubeinstance.ControllerJustForYouManagerByInstance$PresenterJustForYouManagerYouTubePlayerByInstance;
import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.Analytics;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.AdapterHost;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.BasePresenter;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.EventMessage;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.JustForYouEditLauncher;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.JustForYouPresenter;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.JustForYouView;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlaylistNavigator;

import java.util.ArrayList;
import java.util.Collections;

public class JustForYouManagerActivity extends BaseFreeMusicActivity implements JustForYouView {

    @BindView(R.id.activityJFY_RV_list)
    public RecyclerView rvList;

    public RVAdapter_videoListListMatchWidth adapter;

    @Override
    public void eventMsg(@Nullable EventMessage event) {
        // The base handler runs first, and the reload below happens only for
        // updateGenresAndMoodsList.
        super.eventMsg(event);
        if (event != null && event.type == EventMessage.EventType.updateGenresAndMoodsList && presenter != null) {
            ((JustForYouPresenter) presenter).loadVideos(dataList -> {
                if (adapter != null && rvList != null) {
                    // A null result from the presenter becomes an empty list, so setData never
                    // receives null, and the callback does nothing if adapter or rvList is unset.
                    adapter.setData(dataList != null ? dataList : new ArrayList<>());
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_just_for_you_manager;
    }

    @Override
    @OnClick
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.activityJFY_IV_back:
                onBackPressed();
                break;
            case R.id.activityJFY_IV_edit:
                JustForYouEditLauncher.launch(this);
                Analytics.logEvent("fm_just_for_you_page_edit_click");
                break;

            case R.id.activityJFY_IV_refresh: {

                final int currentLastIndex = adapter.getItemCount() - 1;
                // Gives at most six passes, from currentLastIndex down to stopIndex exclusive.
                // With 8 items, 7 and 1 give passes 7 to 2. With 3 items stopIndex is -1, so all
                // three rotate in turn and the order ends as it began. With none, the loop is
                // skipped and no reorder is sent.
                final int stopIndex = Math.max(currentLastIndex - 6, -1);

                final ArrayList<VideoList> itemList = new ArrayList<>();
                for (int pass = currentLastIndex; pass > stopIndex; pass--) {
                    // Each pass reads the current last item, not the one at pass, because the
                    // previous pass moved the old last item to the front. For [A..H] this takes H,
                    // G, F, E, D, C and leaves [C,D,E,F,G,H,A,B], with itemList [H,G,F,E,D,C].
                    final VideoList videoList = adapter.getItem(currentLastIndex);
                    if (videoList == null) {
                        continue;
                    }
                    itemList.add(videoList);

                    final int fromPosition = adapter.getItemCount() - 1;
                    final int toPosition = 0;
                    // With a single item fromPosition is 0, so the item is collected but not
                    // moved.
                    if (adapter.isValidPosition(fromPosition)
                            && adapter.isValidPosition(toPosition) && fromPosition != toPosition) {
                        if (fromPosition < toPosition) {
                            for (int i = fromPosition; i < toPosition; i++) {
                                Collections.swap(adapter.items, i, i + 1);
                            }
                        } else if (fromPosition >= 1) {
                            // Swapping down from the end bubbles the last item to index 0 and
                            // shifts the rest up by one, matching one notifyItemMoved from the end
                            // to 0.
                            for (int i = fromPosition; i > 0; i--) {
                                Collections.swap(adapter.items, i, i - 1);
                            }
                        }
                        adapter.notifyItemMoved(fromPosition, toPosition);
                    }
                }
                // The collected lists go to the presenter in the order they were taken, and the
                // scroll to the top waits for a reported success.
                if (!itemList.isEmpty()) {
                    ((JustForYouPresenter) presenter).reorder(itemList, success -> {
                        if (success) {
                            rvList.smoothScrollToPosition(0);
                        }
                    });
                }

                Analytics.logEvent("fm_just_for_you_page_refresh_click");
            }
            break;
        }
    }

    @Override
    public void initData() {
        if (presenter != null) {
            ((JustForYouPresenter) presenter).loadVideos(dataList -> {
                if (adapter != null && rvList != null) {
                    adapter.setData(dataList != null ? dataList : new ArrayList<>());
                }
            });
        }
    }

    @Override
    public void setupViews() {
        rvList.setLayoutManager(new GridLayoutManager(this, 2));

        // The presenter is also the adapter's host, so createPresenter must return an AdapterHost
        // as well as a JustForYouPresenter.
        this.adapter = new RVAdapter_videoListListMatchWidth(((AdapterHost) this.presenter));
        rvList.setAdapter(adapter);
        adapter.onItemClickListener = (position, item) ->
                PlaylistNavigator.openPlaylist(this, item);
        // Binding is routed back into the adapter's own bindItem.
        adapter.itemBinder = (item, holder) ->
                adapter.bindItem(item, holder);
    }

    @Override
    public BasePresenter createPresenter() {
        return new ControllerJustForYouManagerByInstance$PresenterJustForYouManagerYouTubePlayerByInstance(this);
    }
}
