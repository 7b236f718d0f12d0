package app.rx;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * Turns a server answer of type T into the stream of what the screen needs (R), or fails the
 * stream with the answer's error; used with Observable.flatMap.
 */
public interface ResultMapper<T, R> extends Function<T, ObservableSource<R>> {
}
