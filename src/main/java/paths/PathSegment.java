package paths;

/** One key of a location path ({@link AssistanceCardClickListener}). */
public final class PathSegment {
    public final String key;

    public PathSegment(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
