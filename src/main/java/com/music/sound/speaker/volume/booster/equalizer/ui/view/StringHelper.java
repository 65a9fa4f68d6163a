/*
 * Appends to the caller's builder and returns the builder's whole text, not just the part added.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

/**
 * StringBuilder helpers: append a value and a closing character, then return the text.
 */
public final class StringHelper {
    private StringHelper() {
    }

    public static String appendStringWithSuffix(StringBuilder builder, String value, char suffix) {
        // The builder is changed in place, so calling again accumulates; a null value appends the
        // text null.
        return builder.append(value).append(suffix).toString();
    }

    public static String appendBooleanWithSuffix(StringBuilder builder, boolean value, char suffix) {
        // For example, an empty builder with true and ';' returns true;.
        return builder.append(value).append(suffix).toString();
    }
}
