// Stand-in for MPAndroidChart's com.github.mikephil.charting.formatter.ValueFormatter (the library is served on JitPack only).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;

/** Turns axis and entry values into the text a chart draws. Subclasses override getFormattedValue. */
public abstract class ValueFormatter {

    /** Default text: the value with one decimal. */
    public String getFormattedValue(float value) {
        return String.valueOf(Math.round(value * 10f) / 10f);
    }

    /** Label for a value on an axis. */
    public String getAxisLabel(float value, AxisBase axis) {
        return getFormattedValue(value);
    }

    /** Label drawn next to a point of a line chart. */
    public String getPointLabel(Entry entry) {
        return getFormattedValue(entry.getY());
    }
}
