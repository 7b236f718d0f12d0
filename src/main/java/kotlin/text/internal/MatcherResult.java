/*
 * Pairs a Matcher with its input text. range() reads the current match bounds from the Matcher.
 * The groups field and groupsLazy sit alongside and refer back to this object.
 */
package kotlin.text.internal;

import java.util.regex.Matcher;

import handlers.IntHandler;



import kotlin.ranges.RangesKt;

public final class MatcherResult {

    public final Matcher matcher;

    public MatchGroupCollection groups;

    public final IntHandler groupsLazy = new IntHandler(this, 1);

    public final CharSequence input;

    public MatcherResult(Matcher matcher, CharSequence input) {
        this.matcher = matcher;
        this.input = input;
    }

    /**
     * Range of the current match, from its start up to its end.
     */
    public final kotlin.ranges.IntRange range() {
        Matcher matcher = this.matcher;
        // until makes the end exclusive: start 2 and end 5 give the range 2..4. Matcher.start
        // throws if there is no current match.
        return RangesKt.until(matcher.start(), matcher.end());
    }
}
