/*
 * Holder for the player's display-mode enum; the player's dispatch relies on the constant order,
 * so entries must not be reordered.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/** Where the shared player is shown. */
public final class ImageSpec {
    private ImageSpec() {
    }

    /**
     * The player's display modes; the player dispatches on the ordinal: in the screen's row, in
     * the floating small window, in the theater panel, full screen.
     */
    public enum ImageSizes {
        list, small, theater, full
    }
}
