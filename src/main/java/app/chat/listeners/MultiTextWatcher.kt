/*
 * One TextWatcher serves several unrelated screens, and target is cast to the type that the chosen
 * branch expects, so the caller must pass a matching mode and target or the cast throws. Most
 * modes act in afterTextChanged: they swap the chat send icon, limit the decimals in a note,
 * forward text to a character counter, preview a category colour, keep a course quantity in range
 * or compare two password fields. Mode 2 acts in onTextChanged instead and live-updates a colour
 * picker, while mode 5 only casts its SearchView.
 */
package app.chat.listeners

import android.graphics.Color
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import app.attendance2.CharCountWatcher
import app.notes.NoteEntryDialog
import com.google.android.material.floatingactionbutton.FloatingActionButton
import pe.telbevio.R
import pe.telbevio.modules.chat.ChatDetails
import pe.telbevio.modules.expedients.psychology.adm.EditCategory
import pe.telbevio.profile.teacher.course.CourseNewActivity
import pe.telbevio.settings.SwapPasswordActivity
import app.colorpicker.view.ColorPickerView

// Shared text watcher; mode selects which screen's handling runs.
class MultiTextWatcher(val target: Any, val mode: Int) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        when (mode) {
            0 -> {
                val chatDetails = target as ChatDetails
                // The s!! throws on a null Editable. Blank or whitespace-only text shows the
                // microphone icon, and any other text shows the send icon.
                val emptyDrawable = s!!.toString().trim { it <= ' ' }.isEmpty()
                val drawableToSet =
                    if (emptyDrawable) chatDetails.resources.getDrawable(R.drawable.ic_microphone, null) else {
                        chatDetails.resources.getDrawable(R.drawable.ic_send_message, null)
                    }
                (chatDetails.binding.sendButton as FloatingActionButton).setImageDrawable(drawableToSet)
            }
            1 -> {
                var index = -1
                val txt = s.toString().trim()
                if (txt.indexOf(".") >= 0) index = txt.indexOf(".")
                // The count is the characters after the first dot: "12.345" has the dot at index
                // 2, so 6 - 2 - 1 = 3, and text with no dot counts 0.
                var decimalCount = if (index >= 0) txt.length - index - 1 else 0
                val noteEntryDialog = target as NoteEntryDialog
                // When the count passes canDec, the last character is dropped: with canDec 2,
                // "1.234" becomes "1.23".
                if (decimalCount > noteEntryDialog.noteConfig.canDec) {
                    Toast.makeText(noteEntryDialog.context, "Los cantidad de decimales es mayor a lo estimado.", Toast.LENGTH_SHORT).show()
                    (noteEntryDialog.binding.tileCardFive as EditText).setText(
                        if (s != null) Editable.Factory.getInstance().newEditable(s.toString().substring(0, s.toString().length - 1)) else null
                    )
                }
                (noteEntryDialog.binding.tileCardFive as EditText).setSelection((noteEntryDialog.binding.tileCardFive as EditText).length())
            }
            2 -> {}
            3 -> (target as CharCountWatcher).invoke(s.toString())
            4 -> {
                val editCategory = target as EditCategory
                var color = 0
                try {
                    // If parsing throws, color stays 0, which is a fully transparent ARGB value,
                    // so the card shows no colour.
                    color = EditCategory.parseHexColor(s.toString())
                } catch (ignored: Exception) {
                }
                editCategory.binding.secondCard.setBackgroundColor(color)
            }
            5 -> {}
            6 -> {
                val courseNewActivity = target as CourseNewActivity
                // Blank text is skipped. Non-numeric or too-large input makes toInt throw, and the
                // exception is only logged. Numbers outside 1..10, such as "0" or "12", reset the
                // field to "1" and show the message.
                if (s!!.toString().trim { it <= ' ' }.isNotEmpty()) {
                    try {
                        val value = s.toString().toInt()
                        if (value !in 1..10) {
                            courseNewActivity.textWatchedInput.setText("1")
                            courseNewActivity.showSnackbar(
                                courseNewActivity.binding.root,
                                "La cantidad no debe ser menor a 1 o mayor a 10"
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            else -> {
                // Every mode above 6, and any negative mode, lands here. On each edit it puts an
                // error on the confirmation field while the two passwords differ, and clears it
                // once they match.
                val swapPasswordActivity = target as SwapPasswordActivity
                if (swapPasswordActivity.newPassword.text.toString() !=
                    swapPasswordActivity.confirmPassword.text.toString()
                ) {
                    swapPasswordActivity.confirmPassword.error = "no son iguales"
                } else {
                    swapPasswordActivity.confirmPassword.error = null
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (mode) {
            0 -> {}
            1 -> {}
            // Color.parseColor throws on partial input such as "#12". That is caught and logged,
            // so the picker keeps its last colour until the text parses.
            2 -> try {
                val color = Color.parseColor(s.toString())
                val colorPickerView = target as ColorPickerView
                colorPickerView.setColor(color, false)
                // After the colour is set, the wheel is updated and invalidate() asks for a
                // redraw.
                colorPickerView.updateColorWheel()
                colorPickerView.invalidate()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            5 -> {
                // A SearchView updates its own buttons and query listener as its text changes.
                target as SearchView
            }
        }
    }
}
