/*
 * Shows New Release cards by reusing the Top Tracks row holder with the item_video_newrelease
 * layout, which must hold the same cover and title ids. Binding loads the cover through the given
 * loader with the card's own placeholder tracker. No playing mark is set.
 */
package com.music.sound.speaker.volume.booster.equalizer.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.basic.withoutbinding.BasicRvViewHolderWithoutBinding;
import com.bumptech.glide.RequestManager;
import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.base.BaseRVVHolder;
import com.music.sound.speaker.volume.booster.equalizer.base.BaseRvAdapter;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ImpressionTracker;
import kotlin.Unit;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VideoItem;

import java.util.ArrayList;
import java.util.List;

/** New Release: a card per video. */
public class RVAdapter_VideoNewRelsease extends BaseRvAdapter<VideoItem> {
    public final RequestManager imageLoader;
    /** The cards' cover placeholders. */
    public final List<ImpressionTracker> thumbs = new ArrayList<>();

    public RVAdapter_VideoNewRelsease(RequestManager imageLoader) {
        this.imageLoader = imageLoader;
    }

    @NonNull
    @Override
    public BasicRvViewHolderWithoutBinding onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RVAdapter_VideoTopTracks.VHolder_Video holder = new RVAdapter_VideoTopTracks.VHolder_Video(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_newrelease, parent, false));
        // One tracker is recorded per created holder, not per item, so thumbs grows as holders are
        // made and also keeps the trackers of recycled cards; nothing here removes entries.
        thumbs.add(holder.shimmer);
        return holder;
    }

    @Override
    public Unit bindItem(Object item, BaseRVVHolder holder) {
        RVAdapter_VideoTopTracks.VHolder_Video card = (RVAdapter_VideoTopTracks.VHolder_Video) holder;
        card.show((VideoItem) item, imageLoader, card.shimmer);
        return null;
    }
}
