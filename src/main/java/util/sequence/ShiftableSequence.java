/*
 * Sequence whose advance(steps) returns another Sequence derived from a step count.
 */
package util.sequence;

import kotlin.sequences.Sequence;

public interface ShiftableSequence extends Sequence {
    Sequence advance(int steps);
}
