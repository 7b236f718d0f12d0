package app.state

/** Told when an item of a file tree changes, with the change ("_CHECK" when its check toggled). */
interface LoadingState {
    fun notifyItem(item: Any?, action: String)
}
