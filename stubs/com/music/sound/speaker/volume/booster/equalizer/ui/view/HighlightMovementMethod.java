package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Stand-in for SimpleText's link touch handling (the library is not served here): a tap on a
 * LinkSpan clicks it, and while it is pressed the link shows the pressed colours.
 */
public class HighlightMovementMethod extends LinkMovementMethod {
    public final int pressedTextColor;
    public final int pressedBgColor;
    public final int radius;
    private final Object[] pressed = new Object[2];

    public HighlightMovementMethod(int pressedTextColor, int pressedBgColor, int radius) {
        this.pressedTextColor = pressedTextColor;
        this.pressedBgColor = pressedBgColor;
        this.radius = radius;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            Layout layout = widget.getLayout();
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
            LinkSpan[] links = buffer.getSpans(offset, offset, LinkSpan.class);
            if (links.length > 0) {
                int start = buffer.getSpanStart(links[0]), end = buffer.getSpanEnd(links[0]);
                pressed[0] = new ForegroundColorSpan(pressedTextColor);
                pressed[1] = new BackgroundColorSpan(pressedBgColor);
                for (Object span : pressed) buffer.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            for (Object span : pressed) if (span != null) buffer.removeSpan(span);
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
