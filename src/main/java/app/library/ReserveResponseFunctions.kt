package app.library

import app.base.ApiResponse
import errors.AppException
import io.reactivex.rxjava3.functions.Function

/** Checks of library answers: SAVE_RESERVE passes the approve flag of a saved reservation, or fails with the server's message. */
object ReserveResponseFunctions {
    @JvmField
    val SAVE_RESERVE: Function<ApiResponse, Boolean> = Function { response ->
        if (!response.approve) {
            throw AppException(response.message)
        }
        true
    }
}
