package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Stand-in for SimpleText's clickable span (the library is not served here): a tap reports the
 * text, its range and tag. It draws nothing itself; colour and underline are spans of their own.
 */
public class LinkSpan extends ClickableSpan {
    public final CharSequence text;
    public final Object tag;
    public final SpanRange range;
    public final OnLinkClickListener listener;

    public LinkSpan(CharSequence text, Object tag, SpanRange range, OnLinkClickListener listener) {
        this.text = text;
        this.tag = tag;
        this.range = range;
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) listener.onClicked(text, range, tag);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
    }

    public interface OnLinkClickListener {
        void onClicked(CharSequence text, SpanRange range, Object tag);
    }
}
