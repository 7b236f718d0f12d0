package textinput

import android.widget.EditText

/** A text field with a clear-text end icon: the field and the refresh of the icon's state. */
interface PasswordFieldHolder {
    val editText: EditText?
    fun updateState()
}
