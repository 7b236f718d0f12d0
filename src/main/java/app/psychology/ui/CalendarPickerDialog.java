package app.psychology.ui;

import android.util.Log;

import app.colorpicker.view.ColorPickerView;

/**
 * Follows the category colour picker: logs each colour the user picks.
 */
public final class CalendarPickerDialog implements ColorPickerView.OnColorSelectedListener {

    @Override
    public void onColorSelected(int color) {
        Log.d("ColorPicker", "onColorSelected: 0x" + Integer.toHexString(color));
    }
}
