/*
 * Room entity for one named list of videos, keyed by channelId, with a favourite flag stored as an
 * int and a timestamp stored as a long. Built-in lists are recognised by fixed parentPath values
 * ("Favorite", "released", "hitList"), which getCategory turns into fixed category keys, while
 * other lists use their title. The index field and two of the constructors are marked @Ignore, so
 * Room stores only the six remaining fields and builds rows through the six-argument constructor.
 */
package com.music.sound.speaker.volume.booster.equalizer.datasource.db.bean;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.music.sound.speaker.volume.booster.equalizer.R;

import java.io.Serializable;
import java.util.Objects;

@Entity
public class VideoList implements Serializable, Cloneable {

    public String parentPath;
    public String title;
    @PrimaryKey
    @NonNull
    public String channelId;
    public String thumbUrl;

    public long favoriteTime;
    /**
     * Holds 1 for favourite and 0 otherwise, and isFavorite tests only for 1.
     */
    public int favorite = 0;

    /**
     * Kept out of the table, so rows that Room loads read 0 here.
     */
    @Ignore
    public int index = 0;

    @Ignore
    public VideoList(@NonNull String channelId, String parentPath, String title, String thumbUrl) {
        this.channelId = channelId;
        this.parentPath = parentPath;
        this.title = title;
        this.thumbUrl = thumbUrl;
    }

    public VideoList(@NonNull String channelId, String parentPath, String title, String thumbUrl, long favoriteTime, int favorite) {
        this.channelId = channelId;
        this.parentPath = parentPath;
        this.title = title;
        this.thumbUrl = thumbUrl;
        this.favoriteTime = favoriteTime;
        this.favorite = favorite;
    }

    @Ignore
    public VideoList(@NonNull String channelId, String parentPath, String title, String thumbUrl, long favoriteTime, int favorite, int index) {
        this.channelId = channelId;
        this.parentPath = parentPath;
        this.title = title;
        this.thumbUrl = thumbUrl;
        this.favoriteTime = favoriteTime;
        this.favorite = favorite;
        this.index = index;
    }


    /**
     * Uses "Favorite" as both key and parentPath, so isFavoriteList returns true and getCategory
     * maps the list to "Favorite"; only the title is localised.
     */
    public static VideoList createFavorite(Context context) {
        return new VideoList("Favorite", "Favorite",
                context.getString(R.string.Favorite), "-3");
    }


    // Built-in lists map to fixed keys; other lists use their title.
    public String getCategory() {
        if (isHitList()) {
            return "TopTracks";
        } else if (isFavoriteList()) {
            return "Favorite";
        } else if (isReleased()) {
            return "NewReleased";
        } else {
            return title;
        }
    }

    /**
     * Both branches stamp favoriteTime, so it records the last change of state, not only when the
     * list was marked favourite.
     */
    public void setFavorite(boolean newState) {
        if (newState) {
            favoriteTime = System.currentTimeMillis();
            favorite = 1;
        } else {
            favoriteTime = System.currentTimeMillis();
            favorite = 0;
        }
    }

    public boolean isFavorite() {
        return favorite == 1;
    }

    public boolean isFavoriteList() {
        return "Favorite".equals(parentPath);
    }

    @Override
    @NonNull
    public VideoList clone() {
        // Goes through the seven-argument constructor instead of super.clone(), so index is copied
        // along with the stored fields.
        return new VideoList(channelId, parentPath, title, thumbUrl, favoriteTime, favorite, index);
    }

    public boolean isReleased() {
        return "released".equals(parentPath);
    }

    public boolean isHitList() {
        return "hitList".equals(parentPath);
    }

    /**
     * Two lists are equal when both channelId and parentPath match, and hashCode uses channelId
     * alone, which stays consistent because equal lists share a channelId.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VideoList)) return false;
        VideoList list = (VideoList) o;
        // channelId is declared @NonNull and is dereferenced directly, while parentPath may be
        // null.
        return channelId.equals(list.channelId) &&
                Objects.equals(parentPath, list.parentPath);
    }

    @Override
    public int hashCode() {
        return channelId == null ? 0 : channelId.hashCode();
    }

    @Override
    public String toString() {
        return "VideoList{" +
                "parentPath='" + parentPath + '\'' +
                ", title='" + title + '\'' +
                ", channelId='" + channelId + '\'' +
                ", thumbUrl='" + thumbUrl + '\'' +
                '}';
    }
}
