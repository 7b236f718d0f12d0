package debits

import app.core3.BaseDialogFragment

/** A family's debts screen: an action that waits for its views is kept in [pendingAction] and run once (dispatch.DispatchRunnable kind 28). */
open class DebitsFragment : BaseDialogFragment() {
    var pendingAction: Runnable? = null
}
