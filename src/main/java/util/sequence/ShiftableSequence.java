package util.sequence;

import util.sequence.g_2;

public interface ShiftableSequence extends g_2 {
    /**
     * The result may be a shared instance, as EmptySequence returns itself.
     */
    g_2 advance(int steps);
}
