package app.chart.components;

import java.util.ArrayList;
import java.util.Locale;

/**
 * An axis of a chart: its computed label entries (entries, entryCount valid; centeredEntries when
 * labels are centred), the decimals they show with, the bounds and range, how many labels are
 * wanted (labelCount, exactly so when forceLabels), the least step (granularity, when
 * granularityEnabled), its limit lines and how its labels are drawn.
 */
public class BaseAxis {
    public float[] entries = new float[0];
    public float[] centeredEntries = new float[0];
    public int entryCount;
    public int decimals;
    public int labelCount = 6;
    public boolean forceLabels;
    public float granularity = 1.0f;
    public boolean granularityEnabled;
    public boolean centerAxisLabels;
    public float axisMinimum;
    public float axisMaximum;
    public float axisRange;
    public boolean enabled = true;
    public boolean drawLabels = true;
    public float textSize = 10f;
    public int textColor = 0xFF000000;
    public ArrayList limitLines = new ArrayList();

    public boolean isCenterAxisLabelsEnabled() {
        return centerAxisLabels && entryCount > 0;
    }

    /** The label of entry index, with decimals digits; "" outside the entries. */
    public String getFormattedLabel(int index) {
        if (index < 0 || index >= entries.length) {
            return "";
        }
        return String.format(Locale.ROOT, "%." + Math.max(decimals, 0) + "f", entries[index]);
    }
}
