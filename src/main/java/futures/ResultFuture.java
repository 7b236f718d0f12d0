package futures;

import java.util.concurrent.Future;

/**
 * A computation's result that becomes available later.
 */
public interface ResultFuture extends Future<Object> {
}
