/*
 * Inflates the new-contact layout and finds each of its views by id once, keeping them in final
 * fields so the screen reads them without searching again. inflate is the only way to build one,
 * since the constructor is private, and getRoot returns the inflated view.
 */
package app.visitor;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import pe.telbevio.R;

/**
 * Views of the new-contact screen of reception: document type and number, names, the photo and
 * the save cards (save, save and go back, pick photo).
 */
public final class VisitingContactBinding {
    public final View root;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final Spinner spinner;
    public final EditText numDocText;
    public final EditText nomText;
    public final EditText apPatText;
    public final EditText apMatText;
    public final ImageView imageAttachment;
    public final CardView cardFirst;
    public final CardView labelSecond;
    public final CardView cardThird;

    /**
     * A view id absent from the layout leaves its field null rather than failing here.
     */
    private VisitingContactBinding(View view) {
        root = view;
        toolbar = view.findViewById(R.id.visiting_contact_toolbar);
        titleText = view.findViewById(R.id.visiting_contact_title);
        spinner = view.findViewById(R.id.visiting_contact_doc_type);
        numDocText = view.findViewById(R.id.visiting_contact_doc_number);
        nomText = view.findViewById(R.id.visiting_contact_name);
        apPatText = view.findViewById(R.id.visiting_contact_last_name1);
        apMatText = view.findViewById(R.id.visiting_contact_last_name2);
        imageAttachment = view.findViewById(R.id.visiting_contact_photo);
        cardFirst = view.findViewById(R.id.visiting_contact_save);
        labelSecond = view.findViewById(R.id.visiting_contact_save_back);
        cardThird = view.findViewById(R.id.visiting_contact_pick_photo);
    }

    public static VisitingContactBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach false, the view is not added to any parent and its root
        // layout parameters are not applied; the caller attaches it.
        return new VisitingContactBinding(inflater.inflate(R.layout.activity_visiting_contact, null, false));
    }

    public View getRoot() {
        return root;
    }
}
