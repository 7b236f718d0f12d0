package Ed;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * A callback that takes one value of a request (an Rx consumer): the item or the error. The value
 * may be null (platform-typed for Kotlin implementers).
 */
public interface Consumer2 extends Consumer<Object> {
    @Override
    void accept(Object value);
}
