package textinput

/** A text field's end icon whose click it handles itself (e.g. a custom action). */
interface IconClickHolder {
    fun handleIconClick()
}
