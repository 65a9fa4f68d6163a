package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.content.Context;
import android.text.SpannableString;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for SimpleText's styled text (the library is not served here): the text, the ranges to
 * style, their colours and a tag per range.
 */
public class PolicyText extends SpannableString {
    public final Context context;
    public final List<SpanRange> ranges = new ArrayList<>();
    public final Map<SpanRange, Object> tags = new HashMap<>();
    public int textColor;
    public int linkColor;

    public PolicyText(Context context, CharSequence text) {
        super(text);
        this.context = context;
    }
}
