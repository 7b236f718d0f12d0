package app.futures

import java.util.concurrent.CompletableFuture

/** Completes a future from outside, once. */
class FutureCompleter {
    @JvmField val future = CompletableFuture<Any?>()

    fun complete(value: Any?): Boolean = future.complete(value)
}
