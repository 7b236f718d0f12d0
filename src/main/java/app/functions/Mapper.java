package app.functions;

import io.reactivex.rxjava3.functions.Function;

/**
 * One step of a request chain: takes the previous answer and gives the next value (usually the
 * next request's stream, for flatMap). Raw on purpose, so any chain can take it.
 */
@SuppressWarnings("rawtypes")
public interface Mapper extends Function {
}
