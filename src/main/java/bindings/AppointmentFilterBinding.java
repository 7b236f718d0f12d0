/*
 * Holds final references to the views of the appointment filter layout, so screen code reaches
 * each view through a field instead of looking it up again. The one constructor stores every
 * argument in its field once. The class has no behaviour of its own, and no field can be
 * reassigned after construction.
 */
package bindings;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cardview.widget.CardView;

/**
 * Views of the citation filter (dialog_appointment_filter): search box, date range and the
 * filter panel with its toggle.
 */
public final class AppointmentFilterBinding {
    public final RelativeLayout root;
    public final CardView filterToggleCard;
    public final CardView actionCard;
    public final TextView dateFromText;
    public final CardView dateFromCard;
    public final TextView dateToText;
    public final CardView dateToCard;
    public final ImageView filterIcon;
    public final ImageView dateFromIcon;
    public final ImageView dateToIcon;
    public final ImageView actionIcon;
    public final LinearLayout filterPanel;
    public final SearchView searchView;

    /**
     * The arguments follow the field order, with each date text placed before its card
     * (dateFromText then dateFromCard, dateToText then dateToCard). Swapping two views of the same
     * type still compiles but binds the wrong view. Null arguments are stored as given.
     */
    public AppointmentFilterBinding(RelativeLayout root, CardView filterToggleCard, CardView actionCard,
            TextView dateFromText, CardView dateFromCard, TextView dateToText, CardView dateToCard,
            ImageView filterIcon, ImageView dateFromIcon, ImageView dateToIcon, ImageView actionIcon,
            LinearLayout filterPanel, SearchView searchView) {
        this.root = root;
        this.filterToggleCard = filterToggleCard;
        this.actionCard = actionCard;
        this.dateFromText = dateFromText;
        this.dateFromCard = dateFromCard;
        this.dateToText = dateToText;
        this.dateToCard = dateToCard;
        this.filterIcon = filterIcon;
        this.dateFromIcon = dateFromIcon;
        this.dateToIcon = dateToIcon;
        this.actionIcon = actionIcon;
        this.filterPanel = filterPanel;
        this.searchView = searchView;
    }
}
