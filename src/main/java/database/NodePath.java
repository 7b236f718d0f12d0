/*
 * Splits a path string into its non-empty segments once, at construction, and answers every query
 * from that unmodifiable list; popFront steps one level deeper by building a new path from the
 * remaining segments. Equality and hashing follow the segment list, so "/a//b/" and "a/b" are
 * equal.
 */
package database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A slash-separated path inside the realtime database tree, such as "users/42/name".
 */
public final class NodePath {

    public final List<String> segments;

    public NodePath(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            // Empty parts from leading, trailing or doubled slashes are dropped: "/a//b/" splits
            // into "", "a", "", "b" and keeps [a, b].
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        this.segments = Collections.unmodifiableList(parts);
    }

    public boolean isEmpty() {
        return segments.isEmpty();
    }

    public String getFront() {
        return segments.isEmpty() ? null : segments.get(0);
    }

    public NodePath popFront() {
        // With zero or one segment the result is the empty path; "a/b/c" gives "b/c".
        return new NodePath(segments.size() <= 1 ? "" : String.join("/", segments.subList(1, segments.size())));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NodePath && ((NodePath) other).segments.equals(segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }

    @Override
    public String toString() {
        return "/" + String.join("/", segments);
    }
}
