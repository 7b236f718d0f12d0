package app.futures;

import util.futures.FutureCallback;

/**
 * Hears how a future ended: its value, or its failure.
 */
public interface ActionCallback extends FutureCallback {
}
