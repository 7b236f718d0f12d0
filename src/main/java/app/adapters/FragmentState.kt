/*
 * Back-press callback whose action depends on a type code. The FragmentManager constructor fixes
 * type 13 and starts disabled. The HostActivity constructor starts enabled with the caller's type
 * and keeps the host as owner, which must be an Activity when back is handled.
 */
package app.adapters

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import app.ui.compat.HostActivity
import java.util.concurrent.CopyOnWriteArrayList
import pe.telbevio.R

class FragmentState : OnBackPressedCallback {
    val listeners: CopyOnWriteArrayList<Any>
    var type = 0
    var handler: (() -> Unit)? = null
    var owner: Any? = null

    constructor(enabled: Boolean) : super(enabled) {
        listeners = CopyOnWriteArrayList()
    }

    /**
     * Because it starts disabled, it ignores back presses until isEnabled is set to true.
     */
    constructor(host: FragmentManager) : this(false) {
        type = 13
        owner = host
    }

    constructor(host: HostActivity?, any: Int) : this(true) {
        type = any
        owner = host
    }

    /**
     * Type 13 belongs to a FragmentManager: back pops its back stack. Every activity type closes its
     * screen with the backward slide.
     */
    override fun handleOnBackPressed() {
        when (type) {
            13 -> (owner as FragmentManager).popBackStack()
            else -> {
                val activity = owner as Activity
                activity.finish()
                activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
            }
        }
    }
}
