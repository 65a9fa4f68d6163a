/*
 * Lists genre names as text rows for GenreListDialog. The list is kept by reference, not copied.
 * The selected mark is read from the stored int "current_genre" on every bind, so when the choice
 * changes the caller must rebind the rows for the mark to move. A tap is only reported to
 * modeSelectListener; this adapter writes no preference.
 */
package com.music.sound.speaker.volume.booster.equalizer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.sound.speaker.volume.booster.equalizer.R;
import com.music.sound.speaker.volume.booster.equalizer.ui.dialog.GenreListDialog;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PrefsUtil;

import java.util.ArrayList;

/** The genre names of the genre list; the current genre is marked, a tap picks a genre. */
public class EqModeAdapter extends RecyclerView.Adapter<EqModeAdapter.ModeHolder> {
    public final Context context;
    public final GenreListDialog dialog;
    public final ArrayList<String> genres;
    public ModeSelectListener modeSelectListener;

    public EqModeAdapter(Context context, GenreListDialog dialog, ArrayList<String> genres) {
        this.context = context;
        this.dialog = dialog;
        this.genres = genres;
    }

    @NonNull
    @Override
    public ModeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The item_genre layout's root must be a TextView, since it is cast and used as the whole
        // row.
        return new ModeHolder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_genre, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ModeHolder holder, int position) {
        holder.name.setText(genres.get(position));
        holder.name.setSelected(position == PrefsUtil.getInt(context, "current_genre", 0));
        holder.name.setOnClickListener(v -> {
            // The position is read at tap time, so it follows moves made after binding; a row
            // being removed reports RecyclerView.NO_POSITION.
            if (modeSelectListener != null) modeSelectListener.onModeSelected(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return genres.size();
    }

    public static class ModeHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ModeHolder(TextView name) {
            super(name);
            this.name = name;
        }
    }

    public interface ModeSelectListener {
        void onModeSelected(int position);
    }
}
