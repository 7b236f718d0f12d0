package textlayout;

/**
 * Text selections as [start, end) character ranges.
 */
public final class TextRanges {

    /** An empty range at the start of the text. */
    public static final Range zero = new Range(0, 0);

    private TextRanges() {
    }

    /** A range of characters; start == end is a cursor position. */
    public static final class Range {
        public final int start;
        public final int end;

        public Range(int start, int end) {
            this.start = start;
            this.end = end;
        }

        public boolean isCollapsed() {
            return start == end;
        }
    }
}
