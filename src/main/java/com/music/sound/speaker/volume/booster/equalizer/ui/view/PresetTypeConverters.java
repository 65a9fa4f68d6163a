/*
 * Room converters that turn a band list into JSON text with Gson and parse it back.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import androidx.room.TypeConverter;

import com.basic.vbeqlibrary.equalizer.parameter.EqParameter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Stores a preset's band list in its TEXT column as JSON and reads it back.
 */
public class PresetTypeConverters {

    @TypeConverter
    public static String fromParameters(List<EqParameter> parameters) {
        // A null list is written as the text null.
        return new Gson().toJson(parameters);
    }

    @TypeConverter
    public static List<EqParameter> toParameters(String json) {
        // The TypeToken keeps the element type, so entries come back as EqParameter rather than as
        // maps; a null string gives null.
        return new Gson().fromJson(json, new TypeToken<List<EqParameter>>() {
        }.getType());
    }
}
