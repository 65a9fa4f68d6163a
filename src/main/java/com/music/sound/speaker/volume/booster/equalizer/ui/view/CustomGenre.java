/*
 * Holds one saved equalizer preset as five named band fields, in the same low-to-high order as the
 * rows of GenreNames.DEFAULT_LEVELS.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/** A genre the user saved: its name and the level of each of the five bands, in dB. */
public class CustomGenre {
    public String name;
    public int band0;
    public int band1;
    public int band2;
    public int band3;
    public int band4;

    public CustomGenre(String name, int band0, int band1, int band2, int band3, int band4) {
        this.name = name;
        this.band0 = band0;
        this.band1 = band1;
        this.band2 = band2;
        this.band3 = band3;
        this.band4 = band4;
    }

    /**
     * Builds a new array on each call, so changing the result leaves the genre untouched.
     */
    public int[] getLevels() {
        return new int[]{band0, band1, band2, band3, band4};
    }
}
