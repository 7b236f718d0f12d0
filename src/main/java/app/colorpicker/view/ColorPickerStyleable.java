package app.colorpicker.view;

import pe.telbevio.R;

/**
 * The attributes a colour picker reads from its theme (res/values/attrs_colorpicker.xml).
 */
public final class ColorPickerStyleable {
    public static final int[] ATTRS = R.styleable.ColorPickerView;

    private ColorPickerStyleable() {
    }
}
