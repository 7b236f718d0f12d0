package kotlin.text.internal;

import java.util.regex.Matcher;

import handlers.IntHandler;

import kotlin.text.internal.d_2;

import z7.v0_2;

public final class MatcherResult implements d_2 {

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
    public final ha.g_2 range() {
        Matcher matcher = this.matcher;
        // start() and end() throw IllegalStateException when the matcher has no current match;
        // end() is exclusive.
        return v0_2.E(matcher.start(), matcher.end());
    }
}
