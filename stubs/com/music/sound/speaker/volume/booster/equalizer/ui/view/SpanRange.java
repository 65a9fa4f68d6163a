package com.music.sound.speaker.volume.booster.equalizer.ui.view;

import java.util.Objects;

/** Stand-in for SimpleText's text range (the library is not served here): start and end offsets. */
public class SpanRange {
    public final int start;
    public final int end;

    public SpanRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SpanRange && ((SpanRange) o).start == start && ((SpanRange) o).end == end;
    }

    @Override
    public int hashCode() {
        return Objects.hash(start, end);
    }
}
