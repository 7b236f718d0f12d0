package charts;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * A chart value formatter that can format numbers with a fixed count of decimals: setDecimals
 * builds the DecimalFormat ("###,###,###,##0" plus that many decimals) and hands it to the
 * formatter through applyFormat.
 */
public abstract class BaseValueFormatter extends ValueFormatter {

    public void setDecimals(int digits) {
        StringBuilder decimals = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            if (i == 0) {
                decimals.append('.');
            }
            decimals.append('0');
        }
        applyFormat(new DecimalFormat("###,###,###,##0" + decimals));
    }

    /** Receives the format built by setDecimals. */
    protected abstract void applyFormat(DecimalFormat format);
}
