package app.functions;

import io.reactivex.rxjava3.functions.BiFunction;

/** Merges the latest values of two streams into one (zip/combineLatest): combine(first, second). */
public interface PairMerger extends BiFunction<Object, Object, Object> {
    Object combine(Object first, Object second);

    @Override
    default Object apply(Object first, Object second) {
        return combine(first, second);
    }
}
