package debits

/** A debts list that loads itself again on request (dispatch.DispatchRunnable's default kind). */
interface EnrollmentObserver {
    fun reload()

    companion object {
        @JvmStatic
        fun refresh(observer: EnrollmentObserver) = observer.reload()
    }
}
