package app.mapper;

import io.reactivex.rxjava3.functions.Function;

/** A step of a request stream that turns a server answer (T) into what the screen gets (R). */
public interface Mapper<T, R> extends Function<T, R> {
}
