/*
 * Video record used both as a Room row and as a playlist item; instances are stored, cloned,
 * serialized and compared. Identity is the video id alone, which matches the table's primary key.
 * So two copies with different titles or favourite state count as one video in sets and maps.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;
import java.util.Objects;

/** One video: a row of table Video, and an item of the playlist server's pages. */
@Entity(tableName = "Video")
public class VideoItem implements Serializable, Cloneable {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "videoYouTubeID")
    public String videoId;
    public String title;
    public String description;
    @ColumnInfo(name = "coverURL")
    public String coverUrl;
    public String channelTitle;
    public long watchedTime;
    @ColumnInfo(name = "videoOwnerChannelTitle")
    public String ownerChannelTitle;
    /** When the favourite flag last changed. */
    @ColumnInfo(name = "favoriteTime")
    public long updatedAt;
    /** 1 for a favourite, else 0. */
    @ColumnInfo(name = "favorite")
    public int favoriteFlag;

    /**
     * updatedAt has no parameter, so it starts at 0 until it is set, as clone does.
     */
    public VideoItem(@NonNull String videoId, String title, String description, String coverUrl,
                     String channelTitle, long watchedTime, String ownerChannelTitle, int favorite) {
        this.videoId = videoId;
        this.title = title;
        this.description = description;
        this.coverUrl = coverUrl;
        this.channelTitle = channelTitle;
        this.watchedTime = watchedTime;
        this.ownerChannelTitle = ownerChannelTitle;
        this.favoriteFlag = favorite;
    }

    public boolean isFavorite() {
        // Only exactly 1 counts; 0, 2 or -1 all read as not favourite.
        return favoriteFlag == 1;
    }

    @NonNull
    @Override
    public VideoItem clone() {
        VideoItem copy = new VideoItem(videoId, title, description, coverUrl, channelTitle, watchedTime,
                ownerChannelTitle, favoriteFlag);
        // Copied by hand because the constructor does not take it; without this line a clone would
        // have updatedAt 0.
        copy.updatedAt = updatedAt;
        return copy;
    }

    /** Two items are the same video when their ids match. */
    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof VideoItem && Objects.equals(videoId, ((VideoItem) o).videoId);
    }

    @Override
    public int hashCode() {
        // Hashes the id alone so it stays consistent with equals; a null id hashes to 0.
        return Objects.hashCode(videoId);
    }
}
