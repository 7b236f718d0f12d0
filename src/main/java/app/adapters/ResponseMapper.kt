/*
 * RxJava mapping step that unwraps a StudentResultResponse. An approved response becomes a
 * one-item Observable of its result; otherwise an AppException carrying the response message is
 * thrown, which flatMap delivers as an error.
 */
package app.adapters

import app.assistance2.StudentResultResponse
import errors.AppException
import io.reactivex.rxjava3.core.Observable

class ResponseMapper : io.reactivex.rxjava3.functions.Function<Any, Observable<Any>> {
    override fun apply(value: Any): Observable<Any> {
        val request = value as StudentResultResponse
        return if (request.getApprove()) {
            Observable.just(request.result)
        } else throw AppException(
            request.getMessage()
        )
    }

    companion object {
        @JvmField
        val INSTANCE = ResponseMapper()
    }
}
