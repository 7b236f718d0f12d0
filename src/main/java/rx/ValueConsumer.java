package rx;

import io.reactivex.rxjava3.annotations.Nullable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Takes each value (or error) a stream hands it.
 */
public interface ValueConsumer extends Consumer<Object> {

    @Override
    void accept(@Nullable Object value);
}
