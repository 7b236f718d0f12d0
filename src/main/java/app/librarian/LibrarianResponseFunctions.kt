package app.librarian

import app.dto.StringResponse
import errors.AppException
import io.reactivex.rxjava3.functions.Function

/**
 * What the librarian screens make of the library server's answers.
 */
object LibrarianResponseFunctions {

    /** A loan's printable report: its address when the server approved, else its message as a failure. */
    @JvmField
    val PRINT_REPORT: Function<StringResponse, String> = Function { response ->
        if (response.approve == true) response.result else throw AppException(response.message)
    }
}
