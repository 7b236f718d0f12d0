package functions;

import io.reactivex.rxjava3.functions.Function;

/**
 * Turns a server answer into the stream of values callers get (failing it when not approved).
 */
public interface ResponseMapper extends Function<Object, Object> {

    @Override
    Object apply(Object response);
}
