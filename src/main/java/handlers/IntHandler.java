package handlers;

import kotlin.jvm.functions.Function0;
import kotlin.text.internal.MatchGroupCollection;
import kotlin.text.internal.MatcherResult;

/**
 * Merged no-argument function; the kind picks what it computes. Kind 1: the group list of a
 * {@link MatcherResult} (its lazy groups initializer).
 */
public final class IntHandler implements Function0 {
    public final Object target;
    public final int kind;

    public IntHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
                return new MatchGroupCollection((MatcherResult) target);
            default:
                throw new IllegalStateException("IntHandler kind " + kind + " does not handle invoke");
        }
    }
}
