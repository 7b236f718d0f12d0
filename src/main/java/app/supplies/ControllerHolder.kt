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

    /** A holder for a fragment's screen (the supplies list passes its context). */
    constructor(pd: UserPreferences, context: android.content.Context?) : this(pd, context as Activity)

    /** A holder for a fragment's screen; kind tells the caller (1: the family's supplies list). */
    constructor(pd: UserPreferences, context: android.content.Context?, kind: Int) : this(pd, context as Activity)

    /** The same session and screen under the names the lists read. */
    val preferences: UserPreferences
        get() = session
    val context: Activity
        get() = activity

    /** The screen (a FragmentActivity) and the subscriptions' container, under the names the supplies list reads. */
    val baseActivity: androidx.fragment.app.FragmentActivity
        get() = activity as androidx.fragment.app.FragmentActivity
    val compositeDisposable: DisposableContainer
        get() = dispatcher
}
