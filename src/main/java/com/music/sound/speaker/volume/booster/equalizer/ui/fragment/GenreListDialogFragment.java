/*
 * Shows a GenreListDialog over a list of genre names taken from the fragment's arguments under
 * "genre_list".
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.music.sound.speaker.volume.booster.equalizer.ui.dialog.GenreListDialog;

import java.util.ArrayList;

public class GenreListDialogFragment extends DialogFragment {
    public ArrayList<String> genres;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The fragment must be created with an arguments Bundle holding a string list under
        // "genre_list"; it is read again each time a dialog is built.
        this.genres = this.getArguments().getStringArrayList("genre_list");
        return new GenreListDialog(this.getActivity(), 0, this.genres);
    }
}
