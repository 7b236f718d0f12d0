package app.callback2;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Receives the subscription handle when a request starts (an Rx consumer).
 */
public interface PathResultListener extends Consumer<Object> {
}
