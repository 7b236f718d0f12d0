package mapper

import app.base.ApiResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Unwraps a plain server answer (ApiResponse): an answer with Exito false fails the stream with its
 * Mensaje; otherwise the stream goes on with Exito itself (true).
 */
object ResponseMapper : Function<Any, ObservableSource<Any>> {
    override fun apply(value: Any): ObservableSource<Any> {
        val response = value as ApiResponse
        if (response.approve != true) {
            throw Exception(response.message)
        }
        return Observable.just(response.approve)
    }
}
