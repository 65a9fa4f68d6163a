/*
 * Holds the Room database that the preset DAO works against; PresetDao declares no queries to
 * implement.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import androidx.room.RoomDatabase;

/**
 * The preset DAO of EqParameterDataBase_Impl, bound to the database it was built for.
 */
public final class PresetDaoImpl implements PresetDao {
    public final RoomDatabase database;

    public PresetDaoImpl(RoomDatabase database) {
        this.database = database;
    }
}
