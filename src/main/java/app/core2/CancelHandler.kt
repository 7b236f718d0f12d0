package app.core2

/** What a cancellable continuation runs when it is cancelled (kept in [CompletedContinuation]). */
internal interface CancelHandler {
    fun invoke(cause: Throwable?)
}
