package app.core2


/** What runs with the cause when the continuation is cancelled. */
internal typealias CancellationCallback = (Throwable) -> Unit

/*
 * Result of a completed continuation, together with the data used when it is cancelled.
 */
internal data class CompletedContinuation(
    @JvmField internal val result: Any?,
    @JvmField internal val cancelHandler: CancelHandler? = null,
    @JvmField internal val onCancellation: CancellationCallback? = null,
    @JvmField internal val idempotentResume: Any? = null,
    @JvmField internal val cancelCause: Throwable? = null
)
