package functional;

/**
 * Turns one value into another: RxJava's mapping function (what concatMap/flatMap take).
 */
public interface DataListener<T, R> extends io.reactivex.rxjava3.functions.Function<T, R> {
    @Override
    R apply(T value);
}
