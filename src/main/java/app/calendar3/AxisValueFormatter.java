/*
 * Turns chart axis values into labels, choosing the rule by the mode fixed at construction. Modes
 * 0 to 4 read a GradeChartData: letter or numeric grades, or the course name or abbreviation at an
 * index of its grades list. The int constructor sets mode 5, which formats with the DecimalFormat
 * built by setDecimals.
 */
package app.calendar3;

import java.text.DecimalFormat;

import charts.BaseValueFormatter;
import pe.telbevio.tools.constructors.note0620.Promedios;

public final class AxisValueFormatter extends BaseValueFormatter {

    public final int mode;
    public Object formatSource;

    public AxisValueFormatter(GradeChartData chartData, int mode) {
        super();
        this.mode = mode;
        this.formatSource = chartData;
    }

    public AxisValueFormatter(int digits) {
        super();
        mode = 5;
        setDecimals(digits);
    }

    @Override
    public final String getFormattedValue(float value) {
        switch (mode) {
            case 0: {
                // With numericMode off the value is truncated to an int and mapped to a letter
                // scale: 2.7 becomes 2 and shows "B", while 0 or 5 gives an empty label.
                return ((GradeChartData) formatSource).numericMode
                        ? String.valueOf(value)
                        : switch ((int) value) {
                            case 1 -> "C";
                            case 2 -> "B";
                            case 3 -> "A";
                            case 4 -> "AD";
                            default -> "";
                        };
            }
            case 1: {
                String cursoString;
                // The value is used as an index into grades, and outside 0 to size minus one the
                // label is empty. A name whose trimmed length exceeds 25 is cut to its first 23
                // characters plus "...", so a 30-character name shows as 26 characters.
                return value >= 0 && value < ((GradeChartData) formatSource).grades.size()
                        ? ( (cursoString = ((Promedios) ((GradeChartData) formatSource).grades.get((int) value)).getCurso()).trim().length() > 25
                            ? cursoString.substring(0, 23) + "..."
                            : cursoString )
                        : "";
            }
            case 2: {
                return ((GradeChartData) formatSource).numericMode
                        ? String.valueOf(value)
                        : switch ((int) value) {
                            case 1 -> "C";
                            case 2 -> "B";
                            case 3 -> "A";
                            case 4 -> "AD";
                            default -> "";
                        };
            }
            case 3:
                return (value >= 0 && value < ((GradeChartData) formatSource).grades.size()) ? ((Promedios) ((GradeChartData) formatSource).grades.get((int) value)).getAbr() : "";
            case 4: {
                return ((GradeChartData) formatSource).numericMode ? String.valueOf(value) : switch ((int) value) {
                    case 1 -> "C";
                    case 2 -> "B";
                    case 3 -> "A";
                    case 4 -> "AD";
                    default -> "";
                };
            }
            // Every mode other than 0 to 4 lands here.
            default:
                return ((DecimalFormat) formatSource).format(value);
        }
    }

    public void setDecimals(int digits) {
        StringBuffer buffer = new StringBuffer();
        // The point is added only before the first zero: 2 digits gives a pattern ending "0.00",
        // while 0 or fewer adds nothing and shows whole numbers with grouping.
        for (int i = 0; i < digits; i++) {
            if (i == 0) {
                buffer.append(".");
            }
            buffer.append("0");
        }
        formatSource = new DecimalFormat("###,###,###,##0" + buffer.toString());
    }

    /** Keeps the format built by setDecimals (mode 5). */
    @Override
    protected void applyFormat(java.text.DecimalFormat format) {
        formatSource = format;
    }
}
