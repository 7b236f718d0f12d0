package app.adapters

import app.assistance2.StudentResultResponse
import errors.AppException
import io.reactivex.rxjava3.core.Observable

class ResponseMapper : w9.d_2 {
    /**
     * Approved responses pass their result to Observable.e. Any other response throws AppException
     * carrying its message.
     */
    override fun apply_2(value: Any?): Any? {
        val request = value as StudentResultResponse
        return if (request.getApprove()) {
            Observable.e(request.getResult())
        } else throw AppException(
            request.getMessage()
        )
    }

    companion object {
        @JvmField
        val INSTANCE = ResponseMapper()
    }
}
