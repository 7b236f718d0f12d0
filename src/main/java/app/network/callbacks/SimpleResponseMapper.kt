/*
 * Unwraps typed API replies for RxJava chains. apply casts the incoming value to the reply type
 * that responseType selects, throws with the reply's message when it is not approved, and
 * otherwise emits one payload. A thrown exception ends the stream with that error, and a value of
 * the wrong type fails the cast with ClassCastException. The companion holds one shared instance
 * per type, which works because apply keeps no state between calls.
 */
package app.network.callbacks

import app.base.ApiResponse
import format.DateFormatter
import app.academic.RecordListResponse
import app.data.model.DownloadResponse
import app.data.model.UtilsAdmResponse
import app.data.model.StudentListResponse
import errors.AppException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import app.data.model.StudentByRole
import app.supplies.RequestResult
import app.supplies.Supply

// Each instance unwraps one response type, selected by responseType, failing when it is not approved.
class SimpleResponseMapper(val responseType: Int) : Function<Any, Observable<Any>> {
    override fun apply(value: Any): Observable<Any> {
        return when (responseType) {
            0 -> {
                val result = value as ApiResponse
                // Case 0 checks with the "configs" key, while the else branch uses "request" and
                // throws plain Exception instead of AppException.
                if (!DateFormatter.isApproved(result, "configs")) throw AppException(result.message)
                Observable.just(result.approve)
            }

            1 -> {
                val result = value as RecordListResponse
                if (!result.approve) throw AppException(result.message)
                Observable.just(result.result)
            }

            2 -> {
                val result = value as DownloadResponse
                if (!result.approve) throw Exception(result.message)
                Observable.just(result.result.data)
            }

            3 -> {
                val result = value as UtilsAdmResponse
                if (!result.approve) throw Exception(result.message)
                // Cases 3 and 4 copy the result into a new ArrayList and wrap it in
                // RequestResult.Success, so subscribers receive that success shape rather than the
                // raw list.
                Observable.just(RequestResult.Success(ArrayList<Supply>(result.result)))
            }

            4 -> {
                val result = value as StudentListResponse
                if (!result.approve) throw Exception(result.message)
                Observable.just(RequestResult.Success(ArrayList(result.result)))
            }

            else -> {
                val result = value as ApiResponse
                if (!DateFormatter.isApproved(result, "request")) throw Exception(result.message)
                Observable.just(result.approve)
            }
        }
    }

    companion object {
        @JvmField val configApprove = SimpleResponseMapper(0)
        @JvmField val configResult = SimpleResponseMapper(1)
        @JvmField val dataResult = SimpleResponseMapper(2)
        /**
         * The cast only changes the declared type for callers; generics are erased, so nothing is
         * checked at run time.
         */
        @JvmField val itemResult = SimpleResponseMapper(3) as Function<Any, Observable<RequestResult<ArrayList<Supply>>>>
        @JvmField val requestResult = SimpleResponseMapper(4) as Function<Any, Observable<RequestResult<ArrayList<StudentByRole>>>>
        /**
         * There is no case 5, so this instance takes the else branch, which checks with the
         * "request" key.
         */
        @JvmField val requestApprove = SimpleResponseMapper(5)
    }
}
