/*
 * Declares the Room database at schema version 1, with one entity table (EqParameterListPreset)
 * and no schema export, and exposes its preset DAO.
 */
package com.basic.vbeqlibrary.equalizer.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.basic.vbeqlibrary.equalizer.parameter.EqParameterListPreset;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PresetDao;

@Database(entities = EqParameterListPreset.class, version = 1, exportSchema = false)
public abstract class EqParameterDataBase extends RoomDatabase {
    public abstract PresetDao getPresetDao();
}
