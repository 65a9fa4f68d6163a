/*
 * Implements EqualizerService with one platform Equalizer on audio session 0 at priority 0,
 * enabled as soon as it is built.
 */
package com.music.sound.speaker.volume.booster.equalizer.util;

import android.media.audiofx.Equalizer;

/** EqualizerService over the platform Equalizer of the global output mix (millibels to dB). */
public class AudioEqualizerService implements EqualizerService {
    public final Equalizer equalizer;

    public AudioEqualizerService() {
        equalizer = new Equalizer(0, 0);
        equalizer.setEnabled(true);
    }

    @Override
    public int getLevelOffset(int band) {
        // The device gives one range for all bands, so band is not read. Integer division
        // truncates, so -1550 millibels gives -15.
        return equalizer.getBandLevelRange()[0] / 100;
    }

    @Override
    public int getLevelRange(int band) {
        short[] range = equalizer.getBandLevelRange();
        return (range[1] - range[0]) / 100;
    }

    /** Bands the device's equalizer does not have are ignored. */
    @Override
    public void setBandLevel(int band, int level) {
        if (band < equalizer.getNumberOfBands()) {
            // Example: level 6 is written as 600 millibels.
            equalizer.setBandLevel((short) band, (short) (level * 100));
        }
    }
}
