/*
 * Lists calendar-view theme attribute resource ids in a single array. When an array like this is
 * passed to obtainStyledAttributes, each value comes back at its position here. Reordering or
 * inserting entries would therefore change which index every later attribute is read from.
 */
package ui.theme;

import com.applandeo.materialcalendarview.R;

public abstract class ThemeAttributes {
    public static final int[] attributeIds = {
            R.attr.abbreviationsBarColor, R.attr.abbreviationsLabelsColor, R.attr.abbreviationsLabelsSize, R.attr.anotherMonthsDaysLabelsColor, R.attr.daysLabelsColor, R.attr.disabledDaysLabelsColor, R.attr.eventsEnabled,
            R.attr.firstDayOfWeek, R.attr.forwardButtonSrc, R.attr.headerColor, R.attr.headerLabelColor, R.attr.highlightedDaysLabelsColor, R.attr.maximumDaysRange, R.attr.pagesColor, R.attr.previousButtonSrc, R.attr.selectionBetweenMonthsEnabled,
            R.attr.selectionColor, R.attr.selectionDisabled, R.attr.selectionLabelColor, R.attr.swipeEnabled, R.attr.todayLabelColor, R.attr.todayTypeface, R.attr.type, R.attr.typeface
    };
}
