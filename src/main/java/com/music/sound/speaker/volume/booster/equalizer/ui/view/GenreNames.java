/*
 * Two parallel tables: DEFAULT_NAMES[i] names the preset whose five levels are DEFAULT_LEVELS[i],
 * so both must keep ten entries in the same order.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/** The built-in genres and their band levels (dB, five bands from low to high). */
public final class GenreNames {
    public static final String[] DEFAULT_NAMES = {
            "Normal", "Classical", "Dance", "Flat", "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock"};
    /**
     * Index 3, Flat, is all zeros.
     */
    public static final int[][] DEFAULT_LEVELS = {
            {3, 0, 0, 0, 3}, {5, 3, -2, 4, 4}, {6, 0, 2, 4, 1}, {0, 0, 0, 0, 0}, {3, 0, 0, 2, -1},
            {4, 1, 9, 3, 0}, {5, 3, 0, 1, 3}, {4, 2, -2, 2, 5}, {-1, 2, 5, 1, -2}, {5, 3, -1, 3, 5}};

    private GenreNames() {
    }
}
