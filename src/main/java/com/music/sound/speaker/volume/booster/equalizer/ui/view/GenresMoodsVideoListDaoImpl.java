/*
 * Room DAO implementation for table Video that holds one reusable insert adapter; each VideoItem
 * field is bound by position to the column in the same place in the SQL list.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class GenresMoodsVideoListDaoImpl implements GenresMoodsVideoListDao {
    public final RoomDatabase database;
    /** Replaces a stored video with the same id, as each favourite change saves the video again. */
    public final EntityInsertionAdapter<VideoItem> insertionAdapter;

    public GenresMoodsVideoListDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<VideoItem>(database) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `Video` (`videoYouTubeID`,`title`,`description`,`coverURL`,`channelTitle`,`watchedTime`,`videoOwnerChannelTitle`,`favoriteTime`,`favorite`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, VideoItem entity) {
                // Some fields map to columns with other names: videoId to videoYouTubeID, coverUrl
                // to coverURL, ownerChannelTitle to videoOwnerChannelTitle, updatedAt to
                // favoriteTime and favoriteFlag to favorite.
                VideoDaoImpl.bindText(statement, 1, entity.videoId);
                VideoDaoImpl.bindText(statement, 2, entity.title);
                VideoDaoImpl.bindText(statement, 3, entity.description);
                VideoDaoImpl.bindText(statement, 4, entity.coverUrl);
                VideoDaoImpl.bindText(statement, 5, entity.channelTitle);
                // Positions 6, 8 and 9 hold numbers and use bindLong; the rest go through the
                // shared text binder.
                statement.bindLong(6, entity.watchedTime);
                VideoDaoImpl.bindText(statement, 7, entity.ownerChannelTitle);
                statement.bindLong(8, entity.updatedAt);
                statement.bindLong(9, entity.favoriteFlag);
            }
        };
    }
}
