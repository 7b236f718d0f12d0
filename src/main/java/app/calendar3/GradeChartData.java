/*
 * Carries what the grade chart formatter reads: the grades list taken from the second constructor
 * argument, whether grades show as numbers, and a highlight flag; the context and the third list
 * are not kept.
 */
package app.calendar3;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;

public final class GradeChartData {

    public static final int COLOR_YELLOW = Color.rgb(242, 247, 158);
    public static final int COLOR_GREEN = Color.rgb(104, 241, 175);
    public static final int COLOR_BLUE = Color.rgb(164, 228, 251);
    public static final int COLOR_ORANGE = Color.rgb(255, 102, 0);

    public final ArrayList grades;
    public final boolean numericMode;
    public final boolean highlighted;

    public GradeChartData(Context context, ArrayList context2, ArrayList list, boolean highlighted, boolean numericMode) {
        this.grades = context2;
        this.numericMode = numericMode;
        this.highlighted = highlighted;
    }
}
