/*
 * Carries one bus event as a type plus an untyped payload whose class depends on the type, as
 * noted on each constant. Because instances are reused, a receiver must read data while handling
 * the message rather than keep the object.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/**
 * Message posted on the event bus. Receivers switch on the ordinal of type, so the order of
 * EventType must not change. Instances are cached and posted again, with data overwritten.
 */
public class EventMessage {
    public EventType type;
    /**
     * Left as Object; the receiver casts it according to type, for example to Integer for
     * updateSmallWindowTop.
     */
    public Object data;

    public EventMessage(EventType type) {
        this.type = type;
    }

    public enum EventType {
        /** The small window's list was opened again; data is that VideoList. */
        clickSmallWindow,
        clickSmallWindowClose,
        showFreeMusicTab,
        /** The Just For You lists were reordered. */
        updateJustForYouList,
        startPlayFreeMusic,
        finishStartPlayFreeMusic,
        /** The small window was tapped; the player opens its list. */
        clickSmallWindowPlayer,
        updateGenresAndMoodsList,
        /** data is the VideoList whose favourite flag changed. */
        refreshVideoListFavorite,
        /** data is the VideoItem whose favourite flag changed. */
        refreshVideoFavorite,
        /** data is the built-in VideoList that loaded another page. */
        videoListDataRefresh,
        /**
         * These two hold ordinals 11 and 12, so pauseFreeMusic stays 13 and the later entries keep
         * their values.
         */
        unusedSlot11,
        unusedSlot12,
        /** Pause the player for an interruption and remember to resume. */
        pauseFreeMusic,
        /** The interruption is over. */
        resumeFreeMusic,
        /** data is the Integer top bound for dragging the small window. */
        updateSmallWindowTop
    }
}
