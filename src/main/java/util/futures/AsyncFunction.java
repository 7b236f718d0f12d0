/*
 * Maps a completed input value to the future for the next chain stage.
 */
package util.futures;

import app.tasks.ListenableFutureB;

public interface AsyncFunction {
    ListenableFutureB apply(Object data);
}
