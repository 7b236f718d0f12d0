/*
 * A list view over a match's groups, read live from the shared Matcher. Index 0 is the whole match
 * and 1 to groupCount are the capture groups, so the size is groupCount + 1. Only strings can be
 * found in it.
 */
package kotlin.text.internal;

public final class MatchGroupCollection extends kotlin.collections.AbstractList {

    public final MatcherResult matchResult;

    public MatchGroupCollection(MatcherResult matchResult) {
        this.matchResult = matchResult;
    }

    @Override
    public final boolean contains(Object obj) {
        // A value that is not a string can never be an element, so the search returns false
        // without scanning.
        if (!(obj instanceof String)) {
            return false;
        }
        return super.contains((String) obj);
    }

    @Override
    public final Object get(int i) {
        String group = this.matchResult.matcher.group(i);
        // A group that did not take part in the match reads as "". For example, "(a)|(b)" matched
        // on "b" gives size 3, get(1) = "" and get(2) = "b".
        return group == null ? "" : group;
    }

    @Override
    public final int getSize() {
        return this.matchResult.matcher.groupCount() + 1;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return super.indexOf((String) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof String)) {
            return -1;
        }
        return super.lastIndexOf((String) obj);
    }
}
