/*
 * Turns service responses into stream values inside an Rx chain. As a flatMap function, it checks
 * the response and either emits its payload or throws AppException with the response message,
 * which ends the stream in the subscriber's onError. As a BiFunction, it joins a config response
 * and a student list into one RatificationAdmission. The companion holds one shared instance per
 * kind. Kinds 0, 4 and 5 emit approve when DateFormatter.isValid accepts the response under
 * "request"; kind 1 emits the result text; kind 3 emits the student list.
 */
package app.enrollment

import app.base.ApiResponse
import errors.AppException
import format.DateFormatter
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import pe.telbevio.modules.http.request.config.ConfigResponse
import app.response2.ResultEnvelope
import app.response2.ResultMessage
import app.response2.StudentRecord
import app.response2.StudentResult
import java.util.Locale

internal class RequestMapper(private val kind: Int) : Function<Any, Observable<Any>>, BiFunction<Any, Any, Any> {

    companion object {
        val plainApprove = RequestMapper(0)
        val resultText = RequestMapper(1)
        val configResult = RequestMapper(2)
        val childrenResult = RequestMapper(3)
        val saveResult = RequestMapper(4)
        val deletePhoto = RequestMapper(5)
        val negatedApprove = RequestMapper(6)
    }

    /**
     * The kind fixes the expected response class, so a response of another class fails the cast;
     * like a thrown AppException, that error ends the chain in the subscriber's onError.
     */
    override fun apply(response: Any): Observable<Any> {
        return when (kind) {
            0 -> {
                response as ApiResponse
                if (DateFormatter.isValid(response, "request")) {
                    Observable.just(response.approve)
                } else {
                    throw AppException(response.message)
                }
            }
            1 -> {
                response as ResultMessage
                if (!response.approve) {
                    throw AppException(response.message)
                }
                // A null result is emitted as an empty string, so subscribers always receive a
                // String.
                Observable.just(response.result ?: "")
            }
            3 -> {
                response as StudentResult
                if (!response.approve) {
                    throw AppException(response.message)
                }
                Observable.just(response.result)
            }
            4 -> {
                response as ApiResponse
                if (DateFormatter.isValid(response, "request")) {
                    Observable.just(response.approve)
                } else {
                    throw AppException(response.message)
                }
            }
            5 -> {
                response as ApiResponse
                if (DateFormatter.isValid(response, "request")) {
                    Observable.just(response.approve)
                } else {
                    throw AppException(response.message)
                }
            }
            else -> {
                response as ResultEnvelope
                if (!response.approve) {
                    throw AppException(response.message)
                }
                // Emits true only when result reads no in any letter case: NO gives true, Si gives
                // false, and a null result is treated as si, giving false.
                Observable.just((response.result ?: "si").lowercase(Locale.ROOT) == "no")
            }
        }
    }

    /**
     * Ignores kind; the first argument must be the config response and the second the student
     * list, otherwise the casts fail.
     */
    override fun apply(a: Any, b: Any): Any {
        return RatificationAdmission().also {
            it.config = a as ConfigResponse
            it.children = b as ArrayList<StudentRecord>
        }
    }
}
