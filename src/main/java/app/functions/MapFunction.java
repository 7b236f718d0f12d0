package app.functions;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * A response-unwrapping step for concatMap/flatMap: apply takes a server reply and returns the
 * Observable of its payload (or fails with the server's message). Typed over Object so one mapper
 * serves chains of any reply type, from Java and from Kotlin.
 */
public interface MapFunction extends Function<Object, ObservableSource<Object>> {
}
