package app.tasks;

import com.google.common.util.concurrent.ListenableFuture;

/** A future whose completion listeners can be added ({@link ListenableFuture}). */
public interface ListenableFutureB extends ListenableFuture<Object> {
}
