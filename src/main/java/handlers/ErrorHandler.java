package handlers;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The error side of a subscription: takes the failure a stream ends with. As an Rx consumer it
 * hands what it is given to onError.
 */
public interface ErrorHandler extends Consumer<Object> {

    void onError(Throwable error);

    @Override
    default void accept(Object error) {
        onError((Throwable) error);
    }
}
