/*
 * Holds one equalizer band: a fixed cutoff frequency, a mutable gain and an enabled flag. The
 * class can be sent through a Parcel and copied, and it produces a short frequency label. Two
 * bands are equal when frequency and gain match.
 */
package com.basic.vbeqlibrary.equalizer.parameter;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.math.MathKt;
import com.music.sound.speaker.volume.booster.equalizer.ui.view.StringHelper;

public final class EqParameter implements Parcelable {
    public static final EqParameterCreator CREATOR = new EqParameterCreator();
    private final float cutoffFrequency;
    /**
     * The only field with a setter; cutoffFrequency is final.
     */
    private float gain;
    private boolean enabled;

    public EqParameter(float cutoffFrequency, float gain, boolean enabled) {
        this.cutoffFrequency = cutoffFrequency;
        this.gain = gain;
        this.enabled = enabled;
    }

    public EqParameter(EqParameter eqParameter) {
        // Copy constructor, so that callers can change the copy's gain without affecting the
        // source.
        this(eqParameter.cutoffFrequency, eqParameter.gain, eqParameter.enabled);
    }

    public final float getCutoffFrequency() {
        return cutoffFrequency;
    }

    public final boolean getEnabled() {
        return enabled;
    }

    public final float getGain() {
        return gain;
    }

    public final void setGain(float gain) {
        this.gain = gain;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order (frequency, gain, flag) must match the read order in createFromParcel.
        parcel.writeFloat(cutoffFrequency);
        parcel.writeFloat(gain);
        parcel.writeByte(enabled ? (byte) 1 : (byte) 0);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    // Below 1000 the rounded value in Hz, otherwise kHz with at most one decimal and a "k" suffix
    public final String formatFrequency() {
        String label;
        if (cutoffFrequency < 1000.0F) {
            // Rounded to whole Hz; for example, 62.4 gives "62". A value of 999.6 is still under
            // 1000 but rounds to "1000" without a "k".
            label = String.valueOf(MathKt.roundToInt(cutoffFrequency));
        } else {
            // For example, 2500 Hz is 25 tenths of a kHz, shown "2.5k", and 16000 Hz is 160, shown
            // "16k".
            int tenthsOfKhz = MathKt.roundToInt(cutoffFrequency / 100);
            // When the tenths digit is zero, integer division drops the decimal; for example, 1049
            // Hz rounds to 10 tenths and is shown as "1k".
            label = StringHelper.appendStringWithSuffix(new StringBuilder(), tenthsOfKhz % 10 > 0 ? String.valueOf(tenthsOfKhz / 10.0F) : String.valueOf(tenthsOfKhz / 10), 'k');
        }
        return label;
    }

    // The enabled flag is not part of equality
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EqParameter)) {
            return false;
        }
        EqParameter parameter = (EqParameter) o;
        if (cutoffFrequency != parameter.cutoffFrequency) {
            return false;
        }
        return gain == parameter.gain;
    }

    @Override
    public final int hashCode() {
        // Uses only the two fields that equals compares, so enabled does not affect the hash.
        int i = Float.floatToIntBits(cutoffFrequency) * 31;
        return Float.floatToIntBits(gain) + i;
    }

    @Override
    public final String toString() {
        return StringHelper.appendBooleanWithSuffix(new StringBuilder("EqParameter(cutoffFrequency=").append(cutoffFrequency).append(", gain=")
                .append(gain).append(", enabled="), enabled, ')');
    }

    public static final class EqParameterCreator implements Parcelable.Creator<EqParameter> {
        @Override
        public final EqParameter createFromParcel(Parcel parcel) {
            // Reads the fields in the order they were written; any nonzero byte restores enabled
            // as true.
            return new EqParameter(parcel.readFloat(), parcel.readFloat(), parcel.readByte() != 0);
        }

        @Override
        public final EqParameter[] newArray(int size) {
            return new EqParameter[size];
        }
    }
}
