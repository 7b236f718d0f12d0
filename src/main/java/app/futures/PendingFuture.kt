package app.futures

import java.util.concurrent.CompletableFuture

/** A result that will arrive later; cancel gives up on it. */
class PendingFuture : CompletableFuture<Any?>()
