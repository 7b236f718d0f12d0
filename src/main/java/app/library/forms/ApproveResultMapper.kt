/*
 * Turns a wrapped response into an RxJava Observable of its payload, with the constructor index
 * choosing the response class to cast to and the check that decides success. On success the
 * payload is emitted as a one-item Observable. On failure, apply throws AppException with the
 * response's message instead of returning an error Observable. The companion holds seven ready
 * instances, one per index, and their type arguments state the expected input and output.
 */
package app.library.forms

import app.base.ApiResponse
import app.dto.LoanItem
import app.dto.LoanListResponse
import app.dto.SanctionResponse
import app.dto.SanctionSummary
import app.dto.StringResponse
import app.dto.StringResponse2
import app.dto.TextResponse
import errors.AppException
import format.DateFormatter
import app.mapper.Mapper
import io.reactivex.rxjava3.core.Observable

// Emits the payload of an approved response, otherwise fails with the response message
class ApproveResultMapper<T : Any, R : Any>(private val caseIndex: Int) :
    Mapper<T, Observable<R>> {

    override fun apply(response: T): Observable<R> {
        when (caseIndex){
            0 -> {
                // Cases 0 and 5 follow the same path. Success is decided by
                // DateFormatter.isValidResponse with the key "request", and the emitted value is
                // the approve field itself rather than a result field.
                val result = response as ApiResponse
                if (DateFormatter.isValidResponse(result, "request") )
                    // The cast to R is unchecked because of type erasure, so a wrong R does not
                    // fail here but later, as a ClassCastException where a subscriber uses the
                    // value.
                    return Observable.just(result.approve as R)
                else
                    throw AppException(result.message)
            }
            1 -> {
                // A response of any other class fails this cast with ClassCastException before the
                // approve check runs.
                val result = response as StringResponse
                if (result.approve)
                    return Observable.just(result.result as R)
                else
                    throw AppException(result.message)
            }
            2 -> {
                val result = response as TextResponse
                if (result.approve)
                    return Observable.just(result.result as R)
                else
                    throw AppException(result.message)
            }
            3 -> {
                val result = response as SanctionResponse
                if (result.approve)
                    return Observable.just(result.result as R)
                else
                    throw AppException(result.message)
            }
            4 -> {
                val result = response as LoanListResponse
                if (result.approve)
                    return Observable.just(result.result as R)
                else
                    throw AppException(result.message)
            }
            5 -> {
                val result = response as ApiResponse
                if (DateFormatter.isValidResponse(result,"request") )
                    return Observable.just(result.approve as R)
                else
                    throw AppException(result.message)
            }
            else -> {
                // Index 6 lands here, as does any index outside 0 to 5, including negatives, and
                // the input is treated as StringResponse2.
                val result = response as StringResponse2
                if (result.approve)
                    return Observable.just(result.result as R)
                else
                    throw AppException(result.message)
            }
        }
    }

    companion object {
        @JvmField val REQUEST_MAPPER : ApproveResultMapper<ApiResponse, Boolean> = ApproveResultMapper(0)
        @JvmField val DETAIL_MAPPER : ApproveResultMapper<StringResponse, String> = ApproveResultMapper(1)
        @JvmField val COMPLETE_MAPPER : ApproveResultMapper<TextResponse, String> = ApproveResultMapper(2)
        @JvmField val ITEM_MAPPER : ApproveResultMapper<SanctionResponse, SanctionSummary> = ApproveResultMapper(3)
        @JvmField val LIST_MAPPER : ApproveResultMapper<LoanListResponse, ArrayList<LoanItem>> = ApproveResultMapper(4)
        @JvmField val ROW_MAPPER : ApproveResultMapper<ApiResponse, Boolean> = ApproveResultMapper(5)
        @JvmField val SUMMARY_MAPPER : ApproveResultMapper<StringResponse2, String> = ApproveResultMapper(6)
    }
}
