/*
 * Shows Top Tracks rows with the item_video_toptracks layout and takes the video list's binding
 * and playing mark, with the presenter serving as PlayerHost. Its holder returns a tracker of its
 * own, so the inherited bind starts and stops a placeholder around each cover load.
 */
package com.music.sound.speaker.volume.booster.equalizer.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.basic.withoutbinding.BasicRvViewHolderWithoutBinding;
import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.FreeMusicTabPresenter;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ImpressionTracker;

import java.util.ArrayList;
import java.util.List;

/** Top Tracks: one wide row per video; the playing row holds the player in list mode. */
public class RVAdapter_VideoTopTracks extends RVAdapter_Video {
    /** The rows' cover placeholders. */
    public final List<ImpressionTracker> shimmers = new ArrayList<>();

    public RVAdapter_VideoTopTracks(FreeMusicTabPresenter presenter) {
        super(presenter);
    }

    @NonNull
    @Override
    public BasicRvViewHolderWithoutBinding onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VHolder_Video holder = new VHolder_Video(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_toptracks, parent, false));
        // Recorded at creation, one per holder, so the list reaches every tracker, including those
        // of rows now offscreen.
        shimmers.add(holder.shimmer);
        return holder;
    }

    public static class VHolder_Video extends RVAdapter_Video.VHolder_Video {
        public final ImpressionTracker shimmer = new ImpressionTracker();

        public VHolder_Video(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public ImpressionTracker tracker() {
            return shimmer;
        }
    }
}
