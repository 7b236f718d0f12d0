/*
 * Builds the attendance register screen's view holder from the fragment_register_attendance
 * layout. inflate creates the layout, attaches it only on request and passes the view to bind,
 * which looks up each view by id once. The last-register card and its inner views are gathered
 * into a Binding before the outer holder is built. Every field is set once in the constructor, and
 * getRoot returns the same view that bind received.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.dispatch3.Binding;
import pe.telbevio.R;

/**
 * The views of the attendance register screen (app.attendance.AttendanceFragment): today's date, entry/exit
 * choice, the last-register card (lastRecord, also reached as cardBinding), the empty state and the cards that
 * open the QR scanner and the manual (tutor) register.
 */
public final class ActivityManualBinding {

    public final RelativeLayout root;
    public final TextView dateText;
    public final RadioGroup registerTypeGroup;
    public final RadioButton entryRadio;
    public final RadioButton exitRadio;
    public final LinearLayout emptyLayout;
    public final Binding lastRecord;
    /** The last-register card again (DeleteResultCallback hides it by this name). */
    public final Binding cardBinding;
    public final CardView navigationCard;
    public final CardView tutorCard;
    public final CardView tutorNavigationCard;

    public ActivityManualBinding(RelativeLayout root, TextView dateText, RadioGroup registerTypeGroup,
                                 RadioButton entryRadio, RadioButton exitRadio, LinearLayout emptyLayout,
                                 Binding lastRecord, CardView navigationCard, CardView tutorCard,
                                 CardView tutorNavigationCard) {
        this.root = root;
        this.dateText = dateText;
        this.registerTypeGroup = registerTypeGroup;
        this.entryRadio = entryRadio;
        this.exitRadio = exitRadio;
        this.emptyLayout = emptyLayout;
        this.lastRecord = lastRecord;
        // Both names hold the one Binding, so hiding the card through cardBinding also hides it
        // for anything reading lastRecord.
        this.cardBinding = lastRecord;
        this.navigationCard = navigationCard;
        this.tutorCard = tutorCard;
        this.tutorNavigationCard = tutorNavigationCard;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    public static ActivityManualBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand because inflating with attach true
        // returns the parent, not the layout, and bind needs the layout's own root.
        View view = inflater.inflate(R.layout.fragment_register_attendance, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true; a null parent here throws.
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivityManualBinding bind(View view) {
        // The card's inner views are searched inside the card only, so their ids need to be unique
        // within it; a layout without last_register_card fails on the next call.
        CardView card = view.findViewById(R.id.last_register_card);
        Binding lastRecord = new Binding(card,
                card.findViewById(R.id.last_register_name),
                card.findViewById(R.id.last_register_code),
                card.findViewById(R.id.last_register_temperature),
                card.findViewById(R.id.last_register_temperature_layout),
                card.findViewById(R.id.last_register_detail),
                card.findViewById(R.id.last_register_date),
                card.findViewById(R.id.last_register_count),
                card.findViewById(R.id.last_register_type),
                card.findViewById(R.id.last_register_scan),
                card.findViewById(R.id.last_register_send),
                card.findViewById(R.id.last_register_delete),
                card.findViewById(R.id.last_register_list));
        // The layout's root view must be a RelativeLayout, or this cast throws ClassCastException.
        return new ActivityManualBinding((RelativeLayout) view,
                view.findViewById(R.id.register_date_text),
                view.findViewById(R.id.register_type_group),
                view.findViewById(R.id.enter),
                view.findViewById(R.id.exit_radio),
                view.findViewById(R.id.register_empty_layout),
                lastRecord,
                view.findViewById(R.id.register_qr_card),
                view.findViewById(R.id.register_tutor_card),
                view.findViewById(R.id.register_tutor_navigation_card));
    }
}
