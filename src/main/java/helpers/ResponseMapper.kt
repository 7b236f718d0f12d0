package helpers

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/** Request result mappers. */
object ResponseMapper {
    /** A list answer becomes one emission of the list; a single value passes as is. */
    @JvmField
    val FLATTEN = Function<Any, ObservableSource<Any>> { value ->
        // The permission types' answer (Listar_TipoPermiso) is read as its list (Resultado).
        Observable.just(if (value is app.assistance2.AssistanceTypePermissionResponse) (value.result as ArrayList<*>?) ?: ArrayList<Any>() else value)
    }
}
