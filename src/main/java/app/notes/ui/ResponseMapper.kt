/*
 * Unwraps API response envelopes inside concatMap. Each kind casts the response to its type and
 * checks `approve`. If `approve` is true it emits the payload as a one-item Observable; otherwise
 * it throws an Exception carrying the server message, which RxJava passes to the observer's
 * onError. Kinds 6 to 9 emit only the approve flag.
 */
package app.notes.ui

import app.base.ApiResponse
import app.visiting.CounterResponse
import app.visiting.ManageVisitingResponse
import app.visiting.ReceptionItemsResponse
import app.visiting.ReceptionResponse
import app.visiting.TypeReceptionResponse
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import pe.telbevio.modules.http.request.extra.DocumentIdTypeResponse

/**
 * Each instance holds only `kind`, so the companion instances can be shared across streams.
 */
class ResponseMapper(val kind: Int) : Function<Any, Observable<*>> {
    companion object {
        /**
         * Each kind here must match the ModeObserver mode used with it. For example,
         * unwrapManageVisiting is kind 3 and feeds mode 3, which expects a ManageVisitingBase.
         */
        val unwrapReceptionItems = ResponseMapper(0)
        val unwrapCounter = ResponseMapper(1)
        val unwrapReception = ResponseMapper(2)
        val unwrapManageVisiting = ResponseMapper(3)
        val unwrapDocumentIdTypes = ResponseMapper(4)
        val unwrapTypeReception = ResponseMapper(5)
        val approveFlag = ResponseMapper(6)
        val approveFlagB = ResponseMapper(7)
        val approveFlagC = ResponseMapper(8)
        val approveFlagD = ResponseMapper(9)
    }

    override fun apply(o: Any): Observable<*> {
        // The kind selects both the response type to cast to and the field to emit. A wrong
        // pairing fails with ClassCastException, which also ends in onError.
        return when (kind) {
            0 -> {
                val r = o as ReceptionItemsResponse
                // RxJava 3 rejects null items, so a null `result` makes `just` throw, and that
                // error also reaches onError.
                if (r.approve) Observable.just(r.result) else throw Exception(r.message)
            }

            1 -> {
                val r = o as CounterResponse
                if (r.approve) Observable.just(r.result) else throw Exception(r.message)
            }
            2 -> {
                val r = o as ReceptionResponse
                if (r.approve) Observable.just(r.result) else throw Exception(r.message)
            }
            3 -> {
                val r = o as ManageVisitingResponse
                if (r.approve) Observable.just(r.result) else throw Exception(r.message)
            }
            4 -> {
                val r = o as DocumentIdTypeResponse
                // This response type exposes its payload as `results`, not `result`.
                if (r.approve) Observable.just(r.results) else throw Exception(r.message)
            }
            5 -> {
                val r = o as TypeReceptionResponse
                if (r.approve) Observable.just(r.result) else throw Exception(r.message)
            }
            6 -> {
                val r = o as ApiResponse
                // Only true can be emitted, because a false `approve` throws instead. Observers
                // therefore receive a value only on success.
                if (r.approve) Observable.just(r.approve) else throw Exception(r.message)
            }

            7 -> {
                val r = o as ApiResponse
                if (r.approve) Observable.just(r.approve) else throw Exception(r.message)
            }

            8 -> {
                val r = o as ApiResponse
                if (r.approve) Observable.just(r.approve) else throw Exception(r.message)
            }

            else -> {
                // Covers kind 9 and any other value.
                val r = o as ApiResponse
                if (r.approve) Observable.just(r.approve) else throw Exception(r.message)
            }
        }
    }
}
