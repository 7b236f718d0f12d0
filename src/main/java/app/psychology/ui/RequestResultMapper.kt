/*
 * Checks server responses inside an Rx flatMap and unwraps them, with the check chosen by kind.
 * Kinds 0 and 5 run the same code: they pass an ApiResponse to DateFormatter.checkApproved and
 * emit true. Kinds 1 to 4 test the approve flag on a typed response and emit its result. A failed
 * check throws AppException with the server message, which ends the stream with an error. The
 * companion holds one shared instance for each kind.
 */
package app.psychology.ui

import academic.ExpedientsBase
import academic.ExpedientsListBase
import academic.ExpedientsUrlZipBase
import academic.TypeCategoryBase
import app.base.ApiResponse
import errors.AppException
import format.DateFormatter
import app.rx.ResultMapper
import io.reactivex.rxjava3.core.Observable

internal class RequestResultMapper(private val kind: Int) : ResultMapper<Any, Any> {
    override fun apply(data: Any): io.reactivex.rxjava3.core.ObservableSource<Any> {
        when( kind ) {
            0 -> {
                // The cast throws ClassCastException if the stream carries some other type, so
                // each kind must be paired with its matching response class.
                val baseRefactor = data as ApiResponse
                if (!DateFormatter.checkApproved(baseRefactor, "request")) throw  AppException(baseRefactor.message)
                return Observable.just(true)
            }

            1 -> {
                val base = data as ExpedientsBase
                if (!base.approve) throw   AppException(base.message)
                return Observable.just(base.result)
            }

            2 -> {
                val base1 = data as TypeCategoryBase
                if (!base1.approve) throw  AppException(base1.message)
                return Observable.just(base1.result)
            }

            3 -> {
                val base2 = data as ExpedientsListBase
                if (!base2.approve) throw   AppException(base2.message)
                return Observable.just(base2.result)
            }

            4 -> {
                val base3 = data as ExpedientsUrlZipBase
                if (!base3.approve) throw   AppException(base3.message)
                val result = base3.result
                // A null result becomes an empty string, since RxJava's Observable.just rejects
                // null.
                return Observable.just(if (result != null) result else "")
            }

            else -> {
                val success = data as ApiResponse
                if (!DateFormatter.checkApproved(success, "request")) throw   AppException(success.message)
                return Observable.just(true)
            }
        }

    }

    companion object {
        @JvmField val BOOLEAN_CHECK: RequestResultMapper = RequestResultMapper(0)
        @JvmField val APPROVED_RESULT: RequestResultMapper = RequestResultMapper(1)
        @JvmField val APPROVED_LIST: RequestResultMapper = RequestResultMapper(2)
        @JvmField val APPROVED_OBJECT: RequestResultMapper = RequestResultMapper(3)
        @JvmField val APPROVED_TEXT: RequestResultMapper = RequestResultMapper(4)
        /**
         * No branch matches kind 5, so it falls to the else branch, which repeats the kind 0
         * check.
         */
        @JvmField val DEFAULT_CHECK: RequestResultMapper = RequestResultMapper(5)
    }
}
