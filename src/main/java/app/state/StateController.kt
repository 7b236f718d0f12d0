package app.state

/** A component with a numbered state that can be restarted or disabled. */
open class StateController {
    @JvmField var state = 0
    @JvmField var enabled = true

    open fun restart() {
        state = 0
        enabled = true
    }

    open fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }
}
