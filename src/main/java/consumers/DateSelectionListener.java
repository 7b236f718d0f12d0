package consumers;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * A callback that takes one value (an Rx consumer): the next item, or the error, of a request.
 */
public interface DateSelectionListener extends Consumer<Object> {
}
