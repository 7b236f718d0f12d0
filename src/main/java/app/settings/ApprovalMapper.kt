package app.settings

import callbacks.ResultCallback
import consumers.DateSelectionListener
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import pe.telbevio.modules.http.header.AccountFlags
import pe.telbevio.modules.http.request.extra.ChangeResponse
import pe.telbevio.modules.http.request.extra.LockResponse

/**
 * The account checks of the settings screen. [changeCheck] and [lockCheck] turn the server's
 * "must change password" and "notification editing locked" answers into a flag (a refused answer
 * fails with its message); [identityMapper] joins the two flags into AccountFlags; an instance
 * made with a handler passes a failed check on to it.
 */
class ApprovalMapper(@JvmField val kind: Int, @JvmField val handler: ResultCallback?) :
    Function<Any, Observable<Any>>, BiFunction<Any, Any, Any>, DateSelectionListener {

    override fun apply(response: Any): Observable<Any> = when (kind) {
        CHANGE -> {
            val change = response as ChangeResponse
            if (change.approve) Observable.just(change.isChange) else Observable.error(Exception(change.message))
        }
        else -> {
            val lock = response as LockResponse
            if (lock.approve) Observable.just(lock.isLock) else Observable.error(Exception(lock.message))
        }
    }

    /** (change password, editing locked) -> AccountFlags. */
    override fun apply(changePass: Any, lockEdit: Any): Any = AccountFlags(lockEdit as Boolean, changePass as Boolean)

    override fun accept(error: Any) {
        handler?.onError(error as Throwable)
    }

    companion object {
        private const val CHANGE = 0
        private const val LOCK = 1

        @JvmField
        val changeCheck = ApprovalMapper(CHANGE, null)

        @JvmField
        val lockCheck = ApprovalMapper(LOCK, null)

        @JvmField
        val identityMapper = ApprovalMapper(2, null)
    }
}
