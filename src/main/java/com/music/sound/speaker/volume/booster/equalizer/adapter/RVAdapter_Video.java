/*
 * Lists VideoItem rows that show a title and a cover loaded through the host's RequestManager. The
 * row the host's play state reports as playing gets a bold red title. A full bind runs bindItem,
 * which fills the row and sets the mark. A rebind whose first payload is a Bundle with
 * PlayPositionChanged true only recomputes the mark, so the cover is not reloaded. Subclasses
 * change the layout and may give the holder a tracker that starts before the cover request and
 * stops when it ends.
 */
package com.music.sound.speaker.volume.booster.equalizer.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.basic.withoutbinding.BasicRvViewHolderWithoutBinding;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.base.BaseRVVHolder;
import com.music.sound.speaker.volume.booster.equalizer.base.BaseRvAdapter;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.ImpressionTracker;
import kotlin.Unit;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PlayerHost;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VideoItem;

import java.util.List;

/** The videos of the playlist screen; the playing row is marked and holds the player in list mode. */
public class RVAdapter_Video extends BaseRvAdapter<VideoItem> {
    /**
     * Source of the image loader and the play state; both are fetched again on every bind, not
     * cached.
     */
    public final PlayerHost host;

    public RVAdapter_Video(PlayerHost host) {
        this.host = host;
    }

    @NonNull
    @Override
    public BasicRvViewHolderWithoutBinding onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VHolder_Video(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BasicRvViewHolderWithoutBinding holder, int position, @NonNull List<Object> payloads) {
        // A move of the playing position only restyles titles; the holder must be a VHolder_Video
        // or a subclass of it, as every holder made here and in subclasses is.
        if (isPlayPositionChange(payloads)) {
            ((VHolder_Video) holder).markPlaying(host.getPlayState().isPlayingAt(items, position));
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public Unit bindItem(Object item, BaseRVVHolder holder) {
        // Replaces the base binding through holder.bind: it fills the row, then sets the mark. It
        // returns null in place of a Kotlin Unit, and BaseRvAdapter ignores the result.
        VHolder_Video row = (VHolder_Video) holder;
        row.show((VideoItem) item, host.getImageLoader(), row.tracker());
        row.markPlaying(host.getPlayState().isPlayingAt(items, row.getAdapterPosition()));
        return null;
    }

    /** True when the rebind only moves the playing mark. */
    private static boolean isPlayPositionChange(List<Object> payloads) {
        // Example: a first payload that is a Bundle with PlayPositionChanged true gives true; an
        // empty list, a non-Bundle first entry or a missing key gives false.
        return !payloads.isEmpty() && payloads.get(0) instanceof Bundle
                && ((Bundle) payloads.get(0)).getBoolean("PlayPositionChanged");
    }

    /** A video row: cover (under the player when the row plays inline) and title. */
    public static class VHolder_Video extends BaseRVVHolder<VideoItem> {
        public final FrameLayout itemPlayerContainer;
        public final ImageView ivCover;
        public final TextView tvTitle;

        public VHolder_Video(@NonNull View itemView) {
            super(itemView);
            // All three ids must exist in every layout this holder is used with, because
            // findViewById gives null for a missing id.
            itemPlayerContainer = itemView.findViewById(R.id.itemVideo_FL_player);
            ivCover = itemView.findViewById(R.id.itemVideo_IV_cover);
            tvTitle = itemView.findViewById(R.id.itemVideo_TV_title);
        }

        /** Shows the video; the tracker, when given, shows the placeholder colour until the cover loads. */
        public void show(VideoItem video, RequestManager imageLoader, @Nullable ImpressionTracker tracker) {
            tvTitle.setText(video.title);
            // The placeholder is applied and the tracker started before the request is made, so
            // the stop from either listener callback follows the start.
            if (tracker != null) {
                applyPlaceHolder(tracker, ivCover);
                tracker.start();
            }
            imageLoader.load(video.coverUrl).placeholder(R.drawable.placeholder_videoitem)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (tracker != null) tracker.stop();
                            // Returning false lets Glide go on to put the error or loaded drawable
                            // into ivCover; the listener only stops the tracker.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (tracker != null) tracker.stop();
                            return false;
                        }
                    }).into(ivCover);
        }

        /** The cover placeholder shown while the cover loads; this row has none. */
        @Nullable
        public ImpressionTracker tracker() {
            return null;
        }

        public void markPlaying(boolean playing) {
            // Both branches set the style fully, since a recycled row may still carry the previous
            // item's mark.
            tvTitle.setTypeface(null, playing ? Typeface.BOLD : Typeface.NORMAL);
            tvTitle.setTextColor(ContextCompat.getColor(tvTitle.getContext(), playing ? R.color.redE4 : R.color.textPrimary));
        }
    }
}
