/*
 * Trims a stack trace for the AuthListener contract; each call builds new arrays and only reads
 * the input.
 */
package trimming;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import crashtrim.AuthListener;

/**
 * Fallback stack-trace trimmer. Runs of a repeated frame are cut to maxRepeats copies, and a trace
 * still longer than 1024 frames keeps its first and last 512 frames.
 */
public final class InsetsBuilder implements AuthListener {

    private static final int LIMIT = 1024;
    public final int maxRepeats;

    public InsetsBuilder(int maxRepeats) {
        this.maxRepeats = maxRepeats;
    }

    @Override
    public StackTraceElement[] trimStackTrace(StackTraceElement[] elements) {
        List<StackTraceElement> kept = new ArrayList<>();
        int run = 0;
        for (int i = 0; i < elements.length; i++) {
            // run is the length of the current streak of equal neighbours; with maxRepeats 2,
            // frames A A A B give runs 1 2 3 1 and keep A A B.
            run = i > 0 && elements[i].equals(elements[i - 1]) ? run + 1 : 1;
            if (run <= maxRepeats) {
                kept.add(elements[i]);
            }
        }
        StackTraceElement[] trimmed = kept.toArray(new StackTraceElement[0]);
        if (trimmed.length <= LIMIT) {
            return trimmed;
        }
        StackTraceElement[] out = new StackTraceElement[LIMIT];
        int half = LIMIT / 2;
        System.arraycopy(trimmed, 0, out, 0, half);
        // With 1500 kept frames, out takes indices 0 to 511 and 988 to 1499, and the middle 476
        // frames are dropped.
        System.arraycopy(trimmed, trimmed.length - half, out, half, half);
        return out;
    }

    @Override
    public String toString() {
        // The int is boxed into a one-element list, which prints as, for example,
        // InsetsBuilder[3].
        return "InsetsBuilder" + Arrays.asList(maxRepeats);
    }
}
