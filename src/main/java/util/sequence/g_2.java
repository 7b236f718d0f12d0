package util.sequence;

import kotlin.sequences.Sequence;

/**
 * The sequence type of util.sequence: the stdlib's {@link Sequence} under the name these copies use.
 */
public interface g_2 extends Sequence {
}
