/*
 * Labels chart axis values from 35 to 40 inclusive as the float followed by " °C", so 36 becomes
 * "36.0 °C", and leaves every other value blank; all modes give the same result.
 */
package app.cleaning;

import charts.AxisLabelFormatter;

public final class TemperatureAxisFormatter extends AxisLabelFormatter {

    public final int mode;

    public TemperatureAxisFormatter(int mode) {
        this.mode = mode;
    }

    @Override
    public String getFormattedValue(float v) {
        switch (mode) {

            case 0:
                    return v > 40 || v < 35 ? "" : v + " °C";

            case 1:
                    return v > 40 || v < 35 ? "" : v + " °C";

            default:
                    return v > 40 || v < 35 ? "" : v + " °C";
        }
    }
}
