package paths;

/**
 * A location path: the keys segments[start] up to (not including) segments[end]; an empty path
 * is the root.
 */
public final class AssistanceCardClickListener {
    public final PathSegment[] segments;
    public final int start;
    public final int end;

    public AssistanceCardClickListener(PathSegment[] segments, int start, int end) {
        this.segments = segments;
        this.start = start;
        this.end = end;
    }

    public boolean isEmpty() {
        return start >= end;
    }
}
