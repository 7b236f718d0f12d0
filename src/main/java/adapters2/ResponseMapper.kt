/*
 * Turns server responses into RxJava values and merges three lists into one holder, with the
 * behaviour chosen by kind. Used as a flatMap Function, it casts the response to the type for its
 * kind and throws AppException with the server message when the response is not approved.
 * Otherwise it emits the payload, or an empty list or "" when the payload is null. Used as a
 * Function3, it packs three lists into a QueueState or a QueueSnapshot. The companion holds one
 * shared instance per kind, so callers never build their own.
 */
package adapters2

import app.base.ApiResponse
import app.model2.Attribute2
import app.model2.AttributeResponse
import app.model2.CodeResponse
import app.model2.FlowData
import app.model2.FlowResponse
import app.model2.MessageResponse
import app.model2.PersonResponse
import app.model2.ProcedureDetails
import app.model2.ProcedureResponse
import app.model2.Procedure
import app.model2.ReasonResponse
import app.model2.RequirementsResponse
import app.model2.StatusResponse
import app.model2.StudentCourse
import app.model2.StudentCoursesResponse
import app.model2.TextResponse
import app.model2.TramiteResponse
import errors.AppException
import io.reactivex.rxjava3.core.Observable
import format.DateFormatter
import pe.telbevio.modules.http.request.extra.DocumentIdType
import pe.telbevio.modules.http.request.extra.DocumentIdTypeResponse
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Function3

// kind selects which response type is unwrapped, or which pair of list holders is built
class ResponseMapper(private val kind: Int) : Function<Any, Observable<Any>>, Function3<Any, Any, Any, Any> {

    /**
     * Kind 8 builds QueueState with a StudentCourse list first; every other kind builds
     * QueueSnapshot with a FlowData list first. The generic casts are unchecked because of
     * erasure, so wrong element types only fail later, when an element is read.
     */
    override fun apply(first: Any, second: Any, third: Any): Any = when (kind) {
        8 -> QueueState().apply {
            pending = first as ArrayList<StudentCourse>
            active = second as ArrayList<Attribute2>
            completed = third as ArrayList<DocumentIdType>
        }
        else -> QueueSnapshot().apply {
            pending = first as ArrayList<FlowData>
            active = second as ArrayList<Attribute2>
            completed = third as ArrayList<DocumentIdType>
        }
    }

    /**
     * A flatMap mapper gets the raw response; a cast to the wrong response type throws
     * ClassCastException, and that also ends the stream with an error.
     */
    override fun apply(input: Any): Observable<Any> {
        val result = input
        return when (kind) {
            0 -> {
                val resp = result as ApiResponse
                // Validity is decided by DateFormatter.isValid with "request", not by approve; a
                // valid response emits its approve flag.
                if (!DateFormatter.isValid(resp, "request")) throw AppException(resp.message)
                Observable.just(resp.approve)
            }
            1 -> {
                val response = result as PersonResponse
                if (!response.approve) throw AppException(response.message)
                // Unlike the list kinds, a missing result here is an error, not an empty default.
                if (response.result == null) throw AppException("No hay datos")
                Observable.just(response.result!!)
            }
            2 -> {
                val response = result as FlowResponse
                if (!response.approve) throw AppException(response.message)
                // A null list becomes an empty one, so an approved response with no items emits an
                // empty ArrayList.
                Observable.just(response.result ?: ArrayList<FlowData>())
            }
            3 -> {
                val response = result as StatusResponse
                if (!response.approve) throw AppException(response.message)
                Observable.just(response.result ?: "")
            }
            4 -> {
                val response = result as CodeResponse
                if (!response.approve) throw AppException(response.message)
                Observable.just(response.result ?: "")
            }
            5 -> {
                val response = result as ReasonResponse
                if (!response.approve) throw AppException(response.message)
                Observable.just(response.result ?: "")
            }
            6 -> {
                val response = result as MessageResponse
                if (!response.approve) throw AppException(response.message)
                Observable.just(response.result ?: "")
            }
            7 -> {
                val response = result as TramiteResponse
                if (!response.approve) throw AppException(response.message)
                // The result is emitted as is, with no empty default.
                Observable.just(response.result)
            }
            10 -> {
                val response = result as StudentCoursesResponse
                if (!response.approve) throw AppException(response.message)
                Observable.just(response.result ?: ArrayList<StudentCourse>())
            }
            11 -> {
                val response = result as DocumentIdTypeResponse
                if (!response.approve) throw AppException(response.message)
                // This response type exposes its payload as results, not result.
                Observable.just(response.results ?: ArrayList<DocumentIdType>())
            }
            12 -> {
                val response = result as AttributeResponse
                if (!response.approve) throw AppException(response.message)
                Observable.just(response.result ?: ArrayList<Attribute2>())
            }
            13 -> {
                val response = result as ProcedureResponse
                if (!response.approve) throw AppException(response.message)
                Observable.just(response.result ?: ArrayList<Procedure>())
            }
            14 -> {
                val response = result as RequirementsResponse
                if (!response.approve) throw AppException(response.message)
                Observable.just(response.result ?: ArrayList<ProcedureDetails>())
            }
            15 -> {
                val response = result as TextResponse
                if (!response.approve) throw AppException(response.message)
                Observable.just(response.result ?: "")
            }
            16 -> {
                val resp = result as ApiResponse
                if (!DateFormatter.isValid(resp, "request")) throw AppException(resp.message)
                Observable.just(resp.approve)
            }
            else -> {
                val resp = result as ApiResponse
                if (!DateFormatter.isValid(resp, "request")) throw AppException(resp.message)
                Observable.just(resp.approve)
            }
        }
    }

    companion object {
        @JvmField val CHECK_APPROVAL = ResponseMapper(0)
        @JvmField val UNWRAP_RESULT = ResponseMapper(1)
        @JvmField val UNWRAP_LIST = ResponseMapper(2)
        @JvmField val UNWRAP_STRING_A = ResponseMapper(3)
        @JvmField val UNWRAP_STRING_B = ResponseMapper(4)
        @JvmField val UNWRAP_STRING_C = ResponseMapper(5)
        @JvmField val UNWRAP_STRING_D = ResponseMapper(6)
        @JvmField val UNWRAP_ITEMS = ResponseMapper(7)
        @JvmField val COMBINE_FIRST = ResponseMapper(8)
        @JvmField val COMBINE_SECOND = ResponseMapper(9)
        @JvmField val UNWRAP_LIST_C = ResponseMapper(10)
        @JvmField val UNWRAP_LIST_D = ResponseMapper(11)
        @JvmField val UNWRAP_LIST_E = ResponseMapper(12)
        @JvmField val UNWRAP_LIST_F = ResponseMapper(13)
        @JvmField val UNWRAP_LIST_G = ResponseMapper(14)
        @JvmField val UNWRAP_STRING_E = ResponseMapper(15)
        @JvmField val CHECK_APPROVAL_B = ResponseMapper(16)
        @JvmField val CHECK_APPROVAL_C = ResponseMapper(17)
        // The names other parts-desk files give some of the kinds above.
        @JvmField val UNWRAP_CHILDREN = UNWRAP_LIST_C
        @JvmField val UNWRAP_PROCEDURES = UNWRAP_LIST_F
    }
}
