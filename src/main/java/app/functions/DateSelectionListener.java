package app.functions;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * A callback that takes one value of a request (an Rx consumer): the next item or the error. The
 * value may be null (platform-typed for Kotlin implementers).
 */
public interface DateSelectionListener extends Consumer<Object> {
    @Override
    void accept(Object value);
}
