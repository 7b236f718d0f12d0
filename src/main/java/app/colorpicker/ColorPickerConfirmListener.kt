/*
 * When the dialog's confirm button is pressed, reads the colour chosen in the picker held by the
 * first holder and formats it as a '#'-prefixed hex string. It writes that string both into the
 * colour input of the EditCategory held by the second holder and into that screen's color
 * property.
 */
package app.colorpicker

import android.content.DialogInterface
import android.graphics.Color
import android.widget.EditText
import app.core.TaggedHolder
import app.picker.ColorPicker
import app.psychology.ui.ActionRunnable
import pe.telbevio.modules.expedients.psychology.adm.EditCategory
import java.util.Locale

class ColorPickerConfirmListener(
    private val pickerHolder: TaggedHolder,
    private val categoryHolder: ActionRunnable
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val colorPicker = pickerHolder.first as ColorPicker
        val selectedColor: Int = colorPicker.selectedColor
        colorPicker.allColors
        val editCategory = categoryHolder.target as EditCategory
        val alpha: Int = Color.alpha(selectedColor)
        val red: Int = Color.red(selectedColor)
        val green: Int = Color.green(selectedColor)
        val blue: Int = Color.blue(selectedColor)
        // Each channel from 0 to 255 becomes hex digits, and padStart keeps every channel two
        // characters wide, so 10 gives "a" and then "0a".
        val hHex = red.toString(16).padStart(2, '0')
        val gHex = green.toString(16).padStart(2, '0')
        val bHex = blue.toString(16).padStart(2, '0')
        val aHex = alpha.toString(16).padStart(2, '0')
        // Written as RRGGBBAA
        val colorHex = hHex + gHex + bHex + aHex
        // For example, opaque pure red (alpha 255, red 255, green 0, blue 0) gives "ff0000ff",
        // which ends as "#FF0000FF".
        val upper = colorHex.uppercase(Locale.getDefault())
        val _selectedColor = StringBuilder().append('#').append(upper).toString()
        (editCategory.binding.colorInput as EditText).setText(_selectedColor)
        editCategory.color = _selectedColor
    }

}
