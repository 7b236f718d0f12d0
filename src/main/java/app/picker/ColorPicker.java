package app.picker;

/**
 * A colour chooser as its dialog's buttons see it: the colour chosen now, and the colours kept in
 * its slots (null for an empty slot).
 */
public interface ColorPicker {
    int getSelectedColor();

    Integer[] getAllColors();
}
