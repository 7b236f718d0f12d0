package functions;

import io.reactivex.rxjava3.functions.BiFunction;

/**
 * Combines the latest values of two streams into one.
 */
public interface Combiner extends BiFunction<Object, Object, Object> {

    Object combine(Object first, Object second);

    @Override
    default Object apply(Object first, Object second) {
        return combine(first, second);
    }
}
