package app.supplies

/** A request's state as the supplies screen handles it: its data, its failure, or loading on/off. */
sealed class RequestResult<out T> {
    data class Success<out T>(val data: T?) : RequestResult<T>()
    data class Failure(val throwable: Throwable) : RequestResult<Nothing>()
    data class Loading(val isLoading: Boolean) : RequestResult<Nothing>()
}
