package functions;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * Turns a server answer into the stream of values callers get (failing it when not approved), so
 * it can be handed to concatMap.
 */
public interface ResponseMapper extends Function<Object, ObservableSource<Object>> {

    @Override
    ObservableSource<Object> apply(Object response);
}
