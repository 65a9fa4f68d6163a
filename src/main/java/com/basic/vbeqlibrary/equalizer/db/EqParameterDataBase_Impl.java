/*
 * Concrete Room database for EqParameterDataBase that builds the SQLite open helper, creates and
 * validates the single EqParameterListPreset table, and lazily hands out one PresetDaoImpl. Room
 * calls createOpenHelper with its configuration, and the delegate then runs table creation,
 * destructive drops, schema validation and the open hooks as the file is opened. onOpen stores the
 * database and starts the invalidation tracker, which watches only that one table. The identity
 * hash written to room_master_table is checked against the one passed to RoomOpenHelper, so the
 * two must stay equal.
 */
package com.basic.vbeqlibrary.equalizer.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.music.sound.speaker.volume.booster.equalizer.ui.view.PresetDao;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.PresetDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

public final class EqParameterDataBase_Impl extends EqParameterDataBase {
    /**
     * Volatile so that the unlocked read in getPresetDao sees an instance fully published by
     * another thread.
     */
    public volatile PresetDaoImpl presetDao;

    @Override
    public final PresetDao getPresetDao() {
        PresetDaoImpl dao;
        // Fast path: after the first call, the cached DAO is returned without locking.
        if (this.presetDao != null) {
            return this.presetDao;
        }
        synchronized (this) {
            // Checked again under the lock so that two threads racing past the first check still
            // create only one PresetDaoImpl.
            if (this.presetDao == null) {
                this.presetDao = new PresetDaoImpl(this);
            }
            dao = this.presetDao;
        }
        return dao;
    }

    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread, unless the database was configured to allow
        // main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deletes the rows but keeps the table, so the schema and the master-table hash stay
            // in place.
            writableDatabase.execSQL("DELETE FROM `EqParameterListPreset`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, so the checkpoint and vacuum happen even when the delete fails. The
            // full WAL checkpoint moves the log into the main file, and the returned cursor is
            // closed at once.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open, for example when this method is called from inside runInTransaction.
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables and no view-to-table mappings, so the tracker watches only
        // EqParameterListPreset.
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new InvalidationTracker(this, hashMap, hashMap2, "EqParameterListPreset");
    }

    @Override
    public final androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Delegate version 1 must match the @Database version, because Room compares the two to
        // decide whether migrations are needed.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The columns and constraints here must agree with the expected TableInfo in
                // onValidateSchema, or validation of a freshly created database fails.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `EqParameterListPreset` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `presetType` INTEGER NOT NULL, `data` TEXT NOT NULL, `isAndroidP` INTEGER NOT NULL)");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '01a120c41f88104c61d6ab4a3f2f7123')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `EqParameterListPreset`");
                // The callback list is null when no callbacks were registered. Otherwise each
                // callback is told that the data was destructively dropped.
                if (EqParameterDataBase_Impl.this.mCallbacks != null) {
                    int i = 0;
                    for (int size = EqParameterDataBase_Impl.this.mCallbacks.size(); i < size; i++) {
                        ((Callback) EqParameterDataBase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (EqParameterDataBase_Impl.this.mCallbacks != null) {
                    int i = 0;
                    for (int size = EqParameterDataBase_Impl.this.mCallbacks.size(); i < size; i++) {
                        ((Callback) EqParameterDataBase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Stored before the tracker is set up and before the callbacks run, so both see
                // the open database.
                EqParameterDataBase_Impl.this.mDatabase = supportSQLiteDatabase;
                EqParameterDataBase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (EqParameterDataBase_Impl.this.mCallbacks != null) {
                    int i = 0;
                    for (int size = EqParameterDataBase_Impl.this.mCallbacks.size(); i < size; i++) {
                        ((Callback) EqParameterDataBase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Clears Room's full-text-search sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final androidx.room.RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Expected schema: five columns, all NOT NULL and without defaults, with id at
                // primary-key position 1 and every other column at 0 (not part of the key), and no
                // foreign keys or indices.
                HashMap hashMap = new HashMap(5);
                hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                hashMap.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                hashMap.put("presetType", new TableInfo.Column("presetType", "INTEGER", true, 0, null, 1));
                hashMap.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, 1));
                hashMap.put("isAndroidP", new TableInfo.Column("isAndroidP", "INTEGER", true, 0, null, 1));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo tableInfo = new TableInfo("EqParameterListPreset", hashMap, hashSet, hashSet2);
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "EqParameterListPreset");
                // On a mismatch this returns a failed result whose message carries both the
                // expected and the found schema, instead of throwing here.
                if (!tableInfo.equals(read)) {
                    return new androidx.room.RoomOpenHelper.ValidationResult(false, "EqParameterListPreset(com.basic.vbeqlibrary.equalizer.parameter.EqParameterListPreset).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
                }
                return new androidx.room.RoomOpenHelper.ValidationResult(true, null);
            }
        }, "01a120c41f88104c61d6ab4a3f2f7123", "5e553325bca2ee3cb62e3adf936afb87");
        // Uses Room's helper as the callback of the underlying helper under the configured file
        // name, then lets the configured factory build it.
        SupportSQLiteOpenHelper.Configuration.Builder instance = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        instance.name(databaseConfiguration.name);
        instance.callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(instance.build());
    }
}
