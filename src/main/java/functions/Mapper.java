package functions;

import androidx.arch.core.util.Function;

/**
 * Maps a value to another (used for future transformations).
 */
public interface Mapper extends Function<Object, Object> {

    @Override
    Object apply(Object input);
}
