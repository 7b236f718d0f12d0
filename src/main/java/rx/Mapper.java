package rx;

import io.reactivex.rxjava3.annotations.Nullable;
import io.reactivex.rxjava3.functions.Function;

/**
 * Maps each value of a stream to another value (or stream).
 */
public interface Mapper extends Function<Object, Object> {

    @Override
    @Nullable
    Object apply(@Nullable Object value);
}
