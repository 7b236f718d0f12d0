/*
 * Holds immutable text field state: an annotated string plus a selection clamped into the text's
 * bounds, with composition always null. Equality, hashing and toString all use the same three
 * fields.
 */
package compose.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange

class TextFieldValue(
    val value: AnnotatedString,
    selection: TextRange
) {
    // keep the selection within the bounds of the text
    val selection: TextRange = value.text.length.let { textLength ->
        val start = selection.start.coerceIn(0, textLength)
        val end = selection.end.coerceIn(0, textLength)
        // Example: text of length 5 with selection (2, 9) becomes (2, 5); a selection already in
        // range is kept as the same object.
        if (start != selection.start || end != selection.end) {
            TextRange(start, end)
        } else {
            selection
        }
    }

    val composition: TextRange? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextFieldValue) return false
        return selection == other.selection &&
            composition == other.composition &&
            value == other.value
    }

    override fun hashCode(): Int {
        var result = value.hashCode()
        // Uses the 31-multiplier pattern over the fields equals compares, so equal values always
        // hash alike.
        result = 31 * result + selection.hashCode()
        result = 31 * result + (composition?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextFieldValue(text='$value', selection=$selection, composition=$composition)"
    }
}
