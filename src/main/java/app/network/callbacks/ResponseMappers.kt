package app.network.callbacks

import app.base.ApiResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Unwrappers for server answers (ApiResponse subclasses). An answer with Exito false fails the
 * stream with its Mensaje; otherwise the stream goes on with the part each mapper names.
 */
object ResponseMappers {

    /** Goes on with Exito itself (true). */
    @JvmField
    val approveRequest = Function<Any, Observable<Any>> { o -> Observable.just(approved(o).approve) }

    /** Goes on with the answer's Resultado list (an empty list when it is missing). */
    @JvmField
    val resultList = Function<Any, Observable<Any>> { o -> Observable.just(resultOf(approved(o)) ?: ArrayList<Any>()) }

    /** Goes on with the answer's Resultado; a missing one fails the stream. */
    @JvmField
    val resultValue = Function<Any, Observable<Any>> { o ->
        Observable.just(resultOf(approved(o)) ?: throw Exception("No hay datos"))
    }

    /** Like resultValue, for answers whose Resultado must be present to be of use. */
    @JvmField
    val resultValueChecked = Function<Any, Observable<Any>> { o ->
        Observable.just(resultOf(approved(o)) ?: throw Exception("No hay datos"))
    }

    private fun approved(o: Any): ApiResponse {
        val response = o as ApiResponse
        if (response.approve != true) {
            throw Exception(response.message)
        }
        return response
    }

    /** The Resultado of an answer type, read through its getResult(). */
    private fun resultOf(response: ApiResponse): Any? {
        val getter = response.javaClass.methods.firstOrNull { it.name == "getResult" && it.parameterTypes.isEmpty() }
        return getter?.invoke(response)
    }
}
