package compare;

import java.util.Comparator;

import kotlin.jvm.functions.Function2;

/**
 * A Comparator over a two-argument function that returns the comparison as an Int (kind 6: the
 * emoji texts, longest first).
 */
public final class ComparatorWrapper implements Comparator<Object> {
    public final Function2<Object, Object, Object> function;
    public final int kind;

    public ComparatorWrapper(Function2<Object, Object, Object> function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        return ((Number) function.invoke(first, second)).intValue();
    }
}
