package charts;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Base of the health charts' axis formatters (day labels, temperature labels): a chart
 * ValueFormatter whose subclasses override getFormattedValue(float).
 */
public abstract class AxisLabelFormatter extends ValueFormatter {
}
