/*
 * Whole-dB band bounds and band writes for the EQ page. Every method declares RemoteException, so
 * callers must handle it even with an implementation that never throws.
 */
package com.music.sound.speaker.volume.booster.equalizer.util;

import android.os.RemoteException;

/** The equalizer of the audio output as the EQ page uses it; levels are in dB. */
public interface EqualizerService {
    /** The lowest level of the band: a slider's progress added to it gives the band level. */
    int getLevelOffset(int band) throws RemoteException;

    /** How far the band's level can rise above its offset; the sliders' maximum. */
    int getLevelRange(int band) throws RemoteException;

    void setBandLevel(int band, int level) throws RemoteException;
}
