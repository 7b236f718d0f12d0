/*
 * Unwraps an API response inside an RxJava chain. For each kind it casts the input, throws
 * AppException with the server message when the response is not approved, and otherwise emits one
 * value. The companion keeps one shared instance per kind.
 */
package app.library

import app.base.ApiResponse
import app.dto.ObjectResponse
import app.dto.RecordResponse
import app.dto.TextResponse2
import format.DateFormatter
import errors.AppException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class RequestMapper(val kind: Int) :
    Function<Any, Observable<Any>> {
    override fun apply(api: Any): Observable<Any> {
        // A kind that does not match the response type fails with ClassCastException here, and
        // RxJava delivers it to onError just like the AppException.
        return when (kind) {
            0 -> {
                api as RecordResponse
                if (!api.getApprove()) {
                    throw AppException(api.message)
                }
                Observable.just(api.result)
            }
            1 -> {
                api as ObjectResponse
                if (!api.getApprove()) {
                    throw AppException(api.getMessage())
                }
                Observable.just(api.result)
            }
            2 -> {
                api as TextResponse2
                if (!api.getApprove()) {
                    throw AppException(api.getMessage())
                }
                Observable.just(api.result)
            }
            else -> {
                api as ApiResponse
                if (!DateFormatter.checkApprove(api, "request")) {
                    throw AppException(api.getMessage())
                }
                // Kinds above 2 emit the approval flag itself, not a result.
                Observable.just(api.getApprove())
            }
        }
    }

    companion object {
        val infoMapper = RequestMapper(0)
        val listMapper = RequestMapper(1)
        val detailMapper = RequestMapper(2)
        val reserveMapper = RequestMapper(3)
    }
}
