/*
 * Provides the Room database for four tables: videos, playlists, the relation rows that tie
 * playlists to Just For You in order, and the stored genre and mood choices. The DAO getters build
 * each DAO lazily, once, under the database lock. The open helper creates the tables, turns on
 * foreign keys each time the database opens, and checks the live schema against the expected
 * columns, keys and indices before use. clearAllTables empties every table in one transaction and
 * then compacts the file.
 */
package com.music.sound.speaker.volume.booster.equalizer.datasource.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.music.sound.speaker.volume.booster.equalizer.ui.view.GenresMoodsSelectedDao;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.GenresMoodsSelectedDaoImpl;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.GenresMoodsVideoListDao;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.GenresMoodsVideoListDaoImpl;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VideoDao;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VideoDaoImpl;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VideoListDao;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VideoListDaoImpl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of FreemusicDatabase, written by hand. Each getter returns the Impl that
 * ModelFreeMusic casts it to. The schema of version 3 equals what the migrations produce.
 */
public final class FreemusicDatabase_Impl extends FreemusicDatabase {
    /**
     * Written to room_master_table on create and given to RoomOpenHelper as both the current hash
     * and the legacy hash. Room compares it with the stored value on open, so it has to change
     * whenever the schema here changes.
     */
    private static final String IDENTITY_HASH = "7c1e2b6f0a9d4e3c8b5a6f7e8d9c0b1a";
    /**
     * clearAllTables, dropAllTables and the invalidation tracker all walk this list, so a new
     * table has to be added here as well.
     */
    private static final String[] TABLES = {"Video", "VideoList", "GenresMoodsVideoList", "GenresMoodsSelected"};

    /**
     * volatile so that the double-checked locking in the getters publishes a fully built DAO to
     * other threads.
     */
    public volatile VideoDaoImpl videoDao;
    public volatile VideoListDaoImpl videoListDao;
    public volatile GenresMoodsVideoListDaoImpl genresMoodsVideoListDao;
    public volatile GenresMoodsSelectedDaoImpl genresMoodsSelectedDao;

    @Override
    public VideoDao getVideoDao() {
        // The first check skips the lock once the DAO exists; the second check, inside the lock,
        // stops two threads from each building one.
        if (videoDao == null) {
            synchronized (this) {
                if (videoDao == null) videoDao = new VideoDaoImpl(this);
            }
        }
        return videoDao;
    }

    @Override
    public VideoListDao getVideoListDao() {
        if (videoListDao == null) {
            synchronized (this) {
                if (videoListDao == null) videoListDao = new VideoListDaoImpl(this);
            }
        }
        return videoListDao;
    }

    @Override
    public GenresMoodsVideoListDao getGenresMoodsVideoListDao() {
        if (genresMoodsVideoListDao == null) {
            synchronized (this) {
                if (genresMoodsVideoListDao == null) genresMoodsVideoListDao = new GenresMoodsVideoListDaoImpl(this);
            }
        }
        return genresMoodsVideoListDao;
    }

    @Override
    public GenresMoodsSelectedDao getGenresMoodsSelectedDao() {
        if (genresMoodsSelectedDao == null) {
            synchronized (this) {
                if (genresMoodsSelectedDao == null) genresMoodsSelectedDao = new GenresMoodsSelectedDaoImpl(this);
            }
        }
        return genresMoodsSelectedDao;
    }

    @Override
    public void clearAllTables() {
        // Room refuses to run this on the main thread.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Defers foreign-key checks to commit, so the delete order inside the transaction does
            // not fail on the GenresMoodsVideoList reference.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            for (String table : TABLES) db.execSQL("DELETE FROM `" + table + "`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, after the transaction ends whether or not it succeeded. The
            // checkpoint moves the write-ahead log into the file. VACUUM then shrinks the file,
            // and runs only outside a transaction because SQLite refuses it inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) db.execSQL("VACUUM");
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty, meaning there are no shadow tables and no views to track.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 3 is the schema version. A stored database at an older version goes through the
        // migrations in the configuration, and the final schema is then checked by
        // onValidateSchema.
        RoomOpenHelper helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `Video` (`videoYouTubeID` TEXT NOT NULL, `title` TEXT, `description` TEXT, `coverURL` TEXT, `channelTitle` TEXT, `watchedTime` INTEGER NOT NULL, `videoOwnerChannelTitle` TEXT, `favoriteTime` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, PRIMARY KEY(`videoYouTubeID`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `VideoList` (`parentPath` TEXT, `title` TEXT, `channelId` TEXT NOT NULL, `thumbUrl` TEXT, `favoriteTime` INTEGER NOT NULL, `favorite` INTEGER NOT NULL, PRIMARY KEY(`channelId`))");
                // With foreign keys on, deleting a VideoList row deletes its relation rows. The
                // unique index allows one relation row per channelId, but SQLite still allows
                // several rows with a null emp_id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `GenresMoodsVideoList` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `index` INTEGER NOT NULL, `emp_id` TEXT, FOREIGN KEY(`emp_id`) REFERENCES `VideoList`(`channelId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_GenresMoodsVideoList_emp_id` ON `GenresMoodsVideoList` (`emp_id`)");
                // No key or index on channelId, so the same choice can be stored twice.
                db.execSQL("CREATE TABLE IF NOT EXISTS `GenresMoodsSelected` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentPath` TEXT, `channelId` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id keeps a single row, which INSERT OR REPLACE overwrites.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops the four entity tables but not room_master_table; the callbacks hear
                // onDestructiveMigration after the drop.
                for (String table : TABLES) db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) callback.onDestructiveMigration(db);
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) callback.onCreate(db);
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                // GenresMoodsVideoList rows are deleted with their VideoList
                db.execSQL("PRAGMA foreign_keys = ON");
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) callback.onOpen(db);
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes full-text sync triggers before a migration; none of these tables is
                // created as full-text.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Builds the expected columns of each table and compares them with what SQLite
                // reports. The first table that differs ends validation with a message holding
                // both descriptions.
                Map<String, TableInfo.Column> video = new HashMap<>();
                // notNull true with primary-key position 1 makes videoYouTubeID the key, matching
                // the CREATE statement.
                column(video, "videoYouTubeID", "TEXT", true, 1);
                for (String name : new String[]{"title", "description", "coverURL", "channelTitle", "videoOwnerChannelTitle"}) {
                    column(video, name, "TEXT", false, 0);
                }
                for (String name : new String[]{"watchedTime", "favoriteTime", "favorite"}) {
                    column(video, name, "INTEGER", true, 0);
                }
                Map<String, TableInfo.Column> videoList = new HashMap<>();
                column(videoList, "channelId", "TEXT", true, 1);
                for (String name : new String[]{"parentPath", "title", "thumbUrl"}) {
                    column(videoList, name, "TEXT", false, 0);
                }
                column(videoList, "favoriteTime", "INTEGER", true, 0);
                column(videoList, "favorite", "INTEGER", true, 0);
                Map<String, TableInfo.Column> relation = new HashMap<>();
                column(relation, "id", "INTEGER", true, 1);
                // index is quoted in the CREATE statement because it is an SQL keyword; here it is
                // just the column name.
                column(relation, "index", "INTEGER", true, 0);
                column(relation, "emp_id", "TEXT", false, 0);
                // The arguments are the referenced table, ON DELETE, ON UPDATE, then the local and
                // referenced columns. They must match the CASCADE delete and NO ACTION update in
                // the CREATE statement.
                Set<TableInfo.ForeignKey> relationKeys = new HashSet<>(Collections.singletonList(new TableInfo.ForeignKey(
                        "VideoList", "CASCADE", "NO ACTION", Collections.singletonList("emp_id"), Collections.singletonList("channelId"))));
                // true marks the index unique, and ASC is the order of emp_id, matching CREATE
                // UNIQUE INDEX.
                Set<TableInfo.Index> relationIndices = new HashSet<>(Collections.singletonList(new TableInfo.Index(
                        "index_GenresMoodsVideoList_emp_id", true, Collections.singletonList("emp_id"), Collections.singletonList("ASC"))));
                Map<String, TableInfo.Column> selected = new HashMap<>();
                column(selected, "id", "INTEGER", true, 1);
                column(selected, "parentPath", "TEXT", false, 0);
                column(selected, "channelId", "TEXT", false, 0);
                for (TableInfo expected : Arrays.asList(
                        new TableInfo("Video", video, new HashSet<>(0), new HashSet<>(0)),
                        new TableInfo("VideoList", videoList, new HashSet<>(0), new HashSet<>(0)),
                        new TableInfo("GenresMoodsVideoList", relation, relationKeys, relationIndices),
                        new TableInfo("GenresMoodsSelected", selected, new HashSet<>(0), new HashSet<>(0)))) {
                    // TableInfo.read describes what the file actually holds; equals compares the
                    // columns, foreign keys and indices.
                    TableInfo found = TableInfo.read(db, expected.name);
                    if (!expected.equals(found)) {
                        return new RoomOpenHelper.ValidationResult(false, expected.name + "\n Expected:\n" + expected + "\n Found:\n" + found);
                    }
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The helper built above becomes the SQLite callback, so opening the database runs its
        // create, migrate, validate and open steps.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(helper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    /**
     * Each column is recorded with a null default value as created from an entity, which is how
     * the validation above compares it.
     */
    private static void column(Map<String, TableInfo.Column> columns, String name, String type, boolean notNull, int primaryKeyPosition) {
        columns.put(name, new TableInfo.Column(name, type, notNull, primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY));
    }
}
