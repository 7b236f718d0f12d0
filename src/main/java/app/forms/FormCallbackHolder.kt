package app.forms

/** A form adapter or holder that carries the callback (and listener) its rows report to. */
interface FormCallbackHolder {
    val callback: Any?
    val listener: Any?
}
