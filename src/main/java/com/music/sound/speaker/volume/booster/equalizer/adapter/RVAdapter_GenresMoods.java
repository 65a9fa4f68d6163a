/*
 * Shows GenresMoods items as chips, each a TextView whose selected state mirrors the item's
 * selected flag. A full bind goes through the base adapter to ChipHolder.bind. A partial rebind
 * carrying the Bundle flag only re-reads the selected flag and leaves the text and click handling
 * as they were.
 */
package com.music.sound.speaker.volume.booster.equalizer.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.basic.withoutbinding.BasicRvViewHolderWithoutBinding;
import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.base.BaseRVVHolder;
import com.music.sound.speaker.volume.booster.equalizer.base.BaseRvAdapter;
import com.music.sound.speaker.volume.booster.equalizer.bean.GenresMoods;

import java.util.List;

/** Genre or mood chips; a chosen chip is marked. The payload "UpdateViewSelected" redraws only the mark. */
public class RVAdapter_GenresMoods extends BaseRvAdapter<GenresMoods> {

    @NonNull
    @Override
    public BasicRvViewHolderWithoutBinding onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflated root must be a TextView, because ChipHolder.bind casts itemView to one.
        return new ChipHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_genres_moods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BasicRvViewHolderWithoutBinding holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is examined; any other payload, or none, falls through to a full
        // bind.
        if (!payloads.isEmpty() && payloads.get(0) instanceof Bundle
                && ((Bundle) payloads.get(0)).getBoolean("UpdateViewSelected")) {
            holder.itemView.setSelected(items.get(position).selected);
        } else {
            // The three-argument super call lands in the two-argument onBindViewHolder, which is
            // the base adapter's full bind.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    public static class ChipHolder extends BaseRVVHolder<GenresMoods> {
        public ChipHolder(@NonNull View itemView) {
            super(itemView);
        }

        @Override
        public void bind(GenresMoods model) {
            ((TextView) itemView).setText(model.title);
            itemView.setSelected(model.selected);
        }
    }
}
