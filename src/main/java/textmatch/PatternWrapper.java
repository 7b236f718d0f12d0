package textmatch;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A compiled regular expression, as the emoji catalog keeps it to find emoji in text.
 */
public final class PatternWrapper {
    public final Pattern nativePattern;

    public PatternWrapper(Pattern nativePattern) {
        this.nativePattern = nativePattern;
    }

    public Matcher matcher(CharSequence input) {
        return nativePattern.matcher(input);
    }

    /** Start and end (exclusive) of each match, in order. */
    public List<int[]> findAll(CharSequence input) {
        List<int[]> ranges = new ArrayList<>();
        Matcher matcher = nativePattern.matcher(input);
        while (matcher.find()) {
            ranges.add(new int[]{matcher.start(), matcher.end()});
        }
        return ranges;
    }

    public boolean containsMatchIn(CharSequence input) {
        return nativePattern.matcher(input).find();
    }

    @Override
    public String toString() {
        return nativePattern.toString();
    }
}
