package app.common

/** Something (a callback or presenter) that knows the screen its results go to. */
interface ActivityHolder {
    val activity: Any?
}
