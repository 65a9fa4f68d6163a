/*
 * Mutable record of what the shared player plays: the list, the selected index and video, the
 * display mode, and the previous/next order. updateVideos is the one method that sets index,
 * videos and currentVideo together, so they stay consistent. The mode checks and list checks only
 * read this state, letting a screen tell whether playback belongs to its own list and row.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import java.util.ArrayList;
import java.util.List;

/** The shared player's state: the list it plays, the index in it, the display mode and the order. */
public class PlayState {
    /** Index of currentVideo in videos; -1 when nothing is selected. */
    public int index = -1;
    /** The list object of the screen that started playback, never null. */
    public List<VideoItem> videos = new ArrayList<>();
    /**
     * Starts in list mode; each of the is...Mode checks compares against this field.
     */
    public ImageSpec.ImageSizes mode = ImageSpec.ImageSizes.list;
    /**
     * Starts by stepping one video at a time.
     */
    public NewReleaseAction.PlayActionType playAction = NewReleaseAction.PlayActionType.turn;
    public VideoItem currentVideo;

    /** Marks the point where the owner changes this state; nothing depends on it yet. */
    public static void beginChange(Object owner) {
    }

    /**
     * Replaces the list and the index in one step. A null list becomes an empty one. An
     * out-of-range index is stored as given but leaves currentVideo null; for example, index 5 on
     * a 3-item list stores 5 with no current video.
     */
    public void updateVideos(int index, List<VideoItem> videos) {
        this.videos = videos == null ? new ArrayList<>() : videos;
        this.index = index;
        currentVideo = index >= 0 && index < this.videos.size() ? this.videos.get(index) : null;
    }

    public boolean isListMode() {
        return mode == ImageSpec.ImageSizes.list;
    }

    public boolean isSmallMode() {
        return mode == ImageSpec.ImageSizes.small;
    }

    public boolean isTheaterMode() {
        return mode == ImageSpec.ImageSizes.theater;
    }

    public boolean isFullScreen() {
        return mode == ImageSpec.ImageSizes.full;
    }

    /** True when the player plays this very list object. */
    public boolean isSameList(List<?> list) {
        return videos == list;
    }

    /**
     * Needs both the same list object and the same index, so an equal copy of the list never
     * matches; for example, index 2 of another list with the same items gives false.
     */
    public boolean isPlayingAt(List<?> list, int position) {
        return isSameList(list) && index == position;
    }
}
