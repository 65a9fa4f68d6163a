/*
 * Reads a type argument at runtime from the subclass's declaration.
 */
package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Captures a generic type for JSON parsing: new TypeReference&lt;List&lt;X&gt;&gt;() {}.type. */
public abstract class TypeReference<T> {
    public final Type type;

    protected TypeReference() {
        // Works only for a direct subclass that names its type argument; a raw subclass, or a
        // subclass further down, fails the cast to ParameterizedType.
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
