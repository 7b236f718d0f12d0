package app.supplies

import android.app.Activity
import app.core3.UserPreferences
import reactive.disposable.DisposableContainer

class ControllerHolder(
    pd: UserPreferences,
    context: Activity
) {
    /**
     * Holds request subscriptions, such as the supplies save call.
     */
    val dispatcher = DisposableContainer(0)
    val session: UserPreferences = pd
    val activity: Activity = context
}
