package app.callbacks;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Receives a loaded value together with what it belongs to (a step and the action chosen on it, or
 * a list loaded earlier and the one just loaded), or the failure of the load. As an Rx consumer a
 * single value arrives as the second argument.
 */
public interface DataCallback extends Consumer<Object> {

    void onDataLoaded(Object first, Object second);

    void onError(Throwable error);

    @Override
    default void accept(Object value) {
        onDataLoaded(null, value);
    }

    /** An action chosen on an item (e.g. a step and "_DOWNLOAD"). */
    default void handleAction(Object item, Object action) {
        onDataLoaded(item, action);
    }
}
