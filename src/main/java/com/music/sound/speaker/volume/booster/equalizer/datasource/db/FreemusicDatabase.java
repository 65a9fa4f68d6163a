/*
 * Defines the Room database "freemusic_db" with four entity tables and their DAOs, at schema
 * version 3. getInstance builds a new database object on each call and registers explicit
 * migrations from 1 to 2 and from 2 to 3. fallbackToDestructiveMigration lets Room rebuild the
 * schema for any version jump with no migration path. Each migration adds columns through
 * addColumnIfMissing, which first checks the table's stored CREATE statement so a column already
 * present is not added again.
 */
package com.music.sound.speaker.volume.booster.equalizer.datasource.db;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean.VideoList;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.GenresMoodsSelected;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.GenresMoodsSelectedDao;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.GenresMoodsVideoList;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.GenresMoodsVideoListDao;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VideoDao;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VideoItem;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.VideoListDao;

/**
 * Raising this version needs a matching Migration in getInstance, or the destructive fallback
 * drops the existing data.
 */
@Database(entities = { VideoItem.class, VideoList.class,GenresMoodsVideoList.class,GenresMoodsSelected.class}, version = 3)
public abstract class FreemusicDatabase extends RoomDatabase {
    public abstract VideoDao getVideoDao();
    public abstract VideoListDao getVideoListDao();
    public abstract GenresMoodsVideoListDao getGenresMoodsVideoListDao();
    public abstract GenresMoodsSelectedDao getGenresMoodsSelectedDao();

    public static FreemusicDatabase getInstance(Context context) {
        // Each call builds a separate instance, so a caller wanting one shared connection must
        // keep the returned object.
        return Room.databaseBuilder(context, FreemusicDatabase.class,"freemusic_db")
                .fallbackToDestructiveMigration()
                .addMigrations(new Migration(1, 2) {
                    @Override
                    public void migrate(@NonNull SupportSQLiteDatabase database) {
                        // Existing rows get watchedTime 0 through the column default.
                        addColumnIfMissing(database,"Video","watchedTime","INTEGER  NOT NULL DEFAULT 0");
                    }
                })
                .addMigrations(new Migration(2, 3) {
                    @Override
                    public void migrate(@NonNull SupportSQLiteDatabase database) {
                        // All Video rows are deleted before the new columns are added, so cached
                        // videos are lost on the upgrade to version 3.
                        database.delete("Video",null,null);
                        addColumnIfMissing(database,"Video","videoOwnerChannelTitle","TEXT");
                        addColumnIfMissing(database,"Video","favorite","INTEGER NOT NULL DEFAULT 0");
                        addColumnIfMissing(database,"Video","favoriteTime","INTEGER NOT NULL DEFAULT 0");
                        // IF NOT EXISTS lets this step run against a database that already has
                        // these tables.
                        database.execSQL("CREATE TABLE IF NOT EXISTS VideoList (channelId TEXT NOT NULL, parentPath TEXT, title TEXT, thumbUrl TEXT, favoriteTime INTEGER NOT NULL  DEFAULT 0, favorite INTEGER NOT NULL  DEFAULT 0, PRIMARY KEY(channelId))");
                        // emp_id references VideoList.channelId with ON DELETE CASCADE, and the
                        // unique index below allows at most one row per emp_id.
                        database.execSQL("CREATE TABLE IF NOT EXISTS GenresMoodsVideoList (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,  'index'  INTEGER NOT NULL, emp_id TEXT, FOREIGN KEY(emp_id) REFERENCES VideoList(channelId) ON UPDATE NO ACTION ON DELETE CASCADE )");
                        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_GenresMoodsVideoList_emp_id` ON GenresMoodsVideoList (`emp_id`)");
                        database.execSQL("CREATE TABLE IF NOT EXISTS GenresMoodsSelected (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, parentPath TEXT, channelId TEXT)");
                    }
                })
                .build();
    }

    public static void addColumnIfMissing(SupportSQLiteDatabase database, String table, String column, String columnDefinition){
        Cursor cursor = null;
        boolean exists = false;
        try {
            // Matches on a substring of the table's CREATE text, so any column whose name contains
            // the given name also counts as present.
            cursor = database.query("select * from sqlite_master where name = ? and sql like ?",new String[]{table,"%"+column+"%"});
            if(cursor!=null && cursor.moveToFirst()){
                exists = true;
            }
        } catch (Exception e) {
            // a failed lookup counts as a missing column
        }finally {
            if(cursor!=null && !cursor.isClosed()){
                cursor.close();
            }
        }
        if(!exists){
            // Table, column and definition are concatenated into the statement, so they must be
            // plain identifiers and type text like the constants passed above.
            database.execSQL("Alter table "+table+" ADD COLUMN "+column+" "+columnDefinition);
        }
    }
}
