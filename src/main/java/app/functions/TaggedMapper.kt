package app.functions

import app.base.ApiResponse
import app.network.AssistanceTypeListResponse
import app.network.MobilityComboResponse
import errors.AppException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

/**
 * Turns a list reply into its list; a reply the server did not approve ("Exito" false) becomes an
 * AppException with its message. Kind 24: the pick-up screen's combo entries (MobilityComboResponse);
 * kind 25: the attendance types (AssistanceTypeListResponse).
 */
class TaggedMapper(val kind: Int) : Function<Any, Observable<Any>> {
    override fun apply(value: Any): Observable<Any> {
        val response = value as ApiResponse
        if (response.approve != true) {
            throw AppException(response.message)
        }
        return when (kind) {
            24 -> Observable.just((response as MobilityComboResponse).result ?: ArrayList<Any>())
            else -> Observable.just((response as AssistanceTypeListResponse).result ?: ArrayList<Any>())
        }
    }
}
