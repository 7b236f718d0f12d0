package textinput

import android.widget.EditText

/** A password field with a show/hide toggle: the field and the refresh of the toggle's state. */
interface PasswordToggleHolder {
    val editText: EditText?
    fun updateState()
}
