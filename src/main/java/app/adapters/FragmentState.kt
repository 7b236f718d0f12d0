package app.adapters

import androidx.fragment.app.FragmentManager
import app.ui.compat.HostActivity
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The listener list is copy-on-write, so it can be iterated while listeners change.
 */
class FragmentState {
    val listeners: CopyOnWriteArrayList<Any>
    var type = 0
    var handler: kotlin.jvm.internal.h_2? = null
    var owner: Any? = null
    var enabled = false

    constructor(enabled: Boolean) {
        this.enabled = enabled
        listeners = CopyOnWriteArrayList()
    }

    /**
     * A FragmentManager owner always gets type 13 and starts disabled.
     */
    constructor(host: FragmentManager) : this(false) {
        type = 13
        owner = host
    }

    /**
     * A HostActivity owner starts enabled and takes the caller's type.
     */
    constructor(host: HostActivity?, any: Int) : this(true) {
        type = any
        owner = host
    }
}
