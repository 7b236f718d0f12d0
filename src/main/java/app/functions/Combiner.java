package app.functions;

import io.reactivex.rxjava3.functions.Function;

/** Maps one stream value to another (an rx Function over plain objects). */
public interface Combiner extends Function<Object, Object> {
    @Override
    Object apply(Object t);
}
