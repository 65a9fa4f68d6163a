/*
 * Shows playlists as cards, reusing the parent adapter's binding and its VHolder and changing only
 * the layout to itemvideolist_card. The constructor wraps the fixed image loader in the supplier
 * the parent takes.
 */
package com.music.sound.speaker.volume.booster.equalizer.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.basic.withoutbinding.BasicRvViewHolderWithoutBinding;
import com.bumptech.glide.RequestManager;
import com.music.sound.speaker.volume.booster.equalizer.R;

/** Playlists as cards of a horizontal row (My Music, Top Charts, Just For You). */
public class RVAdapter_VideoListList extends RVAdapter_videoListListMatchWidth {

    public RVAdapter_VideoListList(RequestManager imageLoader) {
        super(() -> imageLoader);
    }

    @NonNull
    @Override
    public BasicRvViewHolderWithoutBinding onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new VHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.itemvideolist_card, viewGroup, false));
    }
}
