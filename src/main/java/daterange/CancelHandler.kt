package daterange

/** A date picker dialog's cancel action. */
interface CancelHandler {
    fun handleCancel()
}
