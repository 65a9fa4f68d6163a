/*
 * Hosts a SaveModeDialog and hands it the saved custom genre presets, read through PrefsUtil as a
 * JSON string under custom_genre_list. onCreateDialog reads and parses them each time the dialog
 * is built and keeps the result in genres.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;

import com.music.sound.speaker.volume.booster.equalizer.ui.dialog.SaveModeDialog;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.CustomGenre;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PrefsUtil;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.TypeReference;

import java.util.ArrayList;

public class SaveDialogFragment extends DialogFragment {
    public ArrayList<CustomGenre> genres;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String genresJson = PrefsUtil.getString(getActivity(), "custom_genre_list", "");
        genres = new ArrayList<>();
        // An absent key falls back to the "" default, which leaves genres as the empty list;
        // otherwise Gson parses the string as a JSON array of CustomGenre into a new list.
        if (!TextUtils.isEmpty(genresJson)) {
            Gson jsonConverter = new Gson();
            genres = jsonConverter.fromJson(genresJson, new TypeReference<ArrayList<CustomGenre>>() {
            }.type);
        }
        return new SaveModeDialog(getActivity(), 0, genres);
    }
}
