package callbacks

import errors.AppException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import pe.telbevio.tools.constructors.note0620.Config
import pe.telbevio.modules.http.request.config.ConfigListResponse

/**
 * The two steps ShowHandler applies to the school's general settings, asked for twice (groups
 * "__INICIO" and "_RATIFICACION"): kind 18 joins the two answers into one list (a refused answer
 * fails with the server's message); kind 19 hands the joined entries on one by one.
 */
class GeneralListMerger(@JvmField val kind: Int) : BiFunction<Any, Any, Any>, Function<Any, Observable<Any>> {

    override fun apply(first: Any, second: Any): Any {
        val entries = ArrayList<Config>()
        for (answer in listOf(first as ConfigListResponse, second as ConfigListResponse)) {
            if (answer.getApprove() != true) {
                throw AppException(answer.getMessage())
            }
            answer.getResults()?.let { entries.addAll(it) }
        }
        return entries
    }

    override fun apply(value: Any): Observable<Any> = Observable.fromIterable(value as List<Any>)
}
