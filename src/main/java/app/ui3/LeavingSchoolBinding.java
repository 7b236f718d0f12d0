/*
 * Looks up every view of the leave-school layout by id at construction and keeps them as final
 * fields, several of them under two or more names. Each alias is assigned from the field it
 * mirrors, so all of its names reference one view object, and a change made through any name shows
 * under the others. Only inflate creates a binding: it inflates the layout with no parent and
 * passes the root to the private constructor, which fails at the first id the layout lacks.
 */
package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import pe.telbevio.R;
import views.ViewFinder;

/**
 * Views of the family screen that chooses how a child leaves school (LeavingSchoolManager): with a
 * parent, with the school transport or alone, plus the responsible person's data. Some views are
 * known under a second name by the callbacks that fill them; both fields hold the same view.
 */
public final class LeavingSchoolBinding {
    public final CoordinatorLayout root;
    public final TextView studentNameText;
    public final TextView studentCodeText;
    public final ImageView studentPhoto;
    public final AppCompatSpinner mobilitySpinner;
    /**
     * patMatSpinner and personSpinner are one view (the person spinner), as are medTransSpinner
     * and spinnerMedTrans (the transport spinner).
     */
    public final AppCompatSpinner patMatSpinner;
    public final AppCompatSpinner personSpinner;
    public final AppCompatSpinner medTransSpinner;
    public final AppCompatSpinner spinnerMedTrans;
    public final TextView textMedTrans;
    public final AppCompatSpinner typeDocSpinner;
    /**
     * The three leaving options each have two names: parentRadio and personOption, mobilityRadio
     * and mobilityOption, aloneRadio and aloneOption.
     */
    public final RadioButton parentRadio;
    public final RadioButton personOption;
    public final RadioButton mobilityRadio;
    public final RadioButton mobilityOption;
    public final RadioButton aloneRadio;
    public final RadioButton aloneOption;
    public final LinearLayout aloneLayout;
    public final LinearLayout parentLayout;
    public final LinearLayout mobilityLayout;
    public final LinearLayout personDataLayout;
    public final LinearLayout extraDataLayout;
    public final LinearLayout checkedContentLayout;
    public final LinearLayout otherReasonLayout;
    public final SwitchCompat reasonSwitch;
    public final TextView hintView;
    public final TextView saveText;
    public final CardView saveCard;
    /**
     * Each person-data input has two names here, and the document number, first name and both
     * surnames get a third name further down.
     */
    public final EditText documentNumberInput;
    public final EditText etDocumentNumber;
    public final EditText firstNameInput;
    public final EditText etName;
    public final EditText motherLastNameInput;
    public final EditText etMotherSurname;
    public final EditText fatherLastNameInput;
    public final EditText etFatherSurname;
    public final EditText phoneInput;
    public final EditText etPhone;
    // The pick-up registration (chat ActionClickListener kind 2) reads the person's fields under
    // these names, and the free-text transport typed when "Otro" is chosen.
    public final EditText docNumberInput;
    public final EditText nameInput;
    public final EditText paternalSurnameInput;
    public final EditText maternalSurnameInput;
    public final EditText otherTransportInput;
    /**
     * By their ids, primaryCard is the back card and secondaryCard the map card.
     */
    public final CardView primaryCard;
    public final CardView secondaryCard;

    private LeavingSchoolBinding(View view) {
        // The layout's top element must be a CoordinatorLayout, or this cast throws
        // ClassCastException.
        root = (CoordinatorLayout) view;
        studentNameText = require(view, R.id.leaving_student_name);
        studentCodeText = require(view, R.id.leaving_student_code);
        studentPhoto = require(view, R.id.leaving_student_photo);
        mobilitySpinner = require(view, R.id.leaving_mobility_spinner);
        patMatSpinner = require(view, R.id.leaving_person_spinner);
        // An alias must come after the line that sets its source, because Java rejects reading a
        // blank final field before it is assigned. Moving an alias above its require call stops
        // compilation.
        personSpinner = patMatSpinner;
        medTransSpinner = require(view, R.id.leaving_transport_spinner);
        spinnerMedTrans = medTransSpinner;
        typeDocSpinner = require(view, R.id.leaving_doc_type_spinner);
        parentRadio = require(view, R.id.leaving_parent_radio);
        personOption = parentRadio;
        mobilityRadio = require(view, R.id.leaving_mobility_radio);
        mobilityOption = mobilityRadio;
        aloneRadio = require(view, R.id.leaving_alone_radio);
        aloneOption = aloneRadio;
        aloneLayout = require(view, R.id.leaving_alone_layout);
        parentLayout = require(view, R.id.leaving_parent_layout);
        mobilityLayout = require(view, R.id.leaving_mobility_layout);
        personDataLayout = require(view, R.id.leaving_person_data_layout);
        extraDataLayout = require(view, R.id.leaving_extra_data_layout);
        // "Se retira solo" (ToggleListener kind 1) shows or hides its own section: the means of transport.
        checkedContentLayout = aloneLayout;
        otherReasonLayout = require(view, R.id.leaving_other_reason_layout);
        reasonSwitch = require(view, R.id.leaving_reason_switch);
        hintView = require(view, R.id.leaving_hint);
        saveText = require(view, R.id.leaving_save_text);
        saveCard = require(view, R.id.leaving_save_card);
        documentNumberInput = require(view, R.id.leaving_doc_number);
        etDocumentNumber = documentNumberInput;
        firstNameInput = require(view, R.id.leaving_first_name);
        etName = firstNameInput;
        motherLastNameInput = require(view, R.id.leaving_mother_last_name);
        etMotherSurname = motherLastNameInput;
        fatherLastNameInput = require(view, R.id.leaving_father_last_name);
        etFatherSurname = fatherLastNameInput;
        phoneInput = require(view, R.id.leaving_phone);
        etPhone = phoneInput;
        // These map by meaning, not by the order of the fields above: paternalSurnameInput is the
        // father's surname input and maternalSurnameInput the mother's.
        docNumberInput = documentNumberInput;
        nameInput = firstNameInput;
        paternalSurnameInput = fatherLastNameInput;
        maternalSurnameInput = motherLastNameInput;
        otherTransportInput = require(view, R.id.leaving_other_transport);
        // textMedTrans is the free-text transport input, a different view from the transport
        // spinner even though the names are alike.
        textMedTrans = otherTransportInput;
        primaryCard = require(view, R.id.leaving_back_card);
        secondaryCard = require(view, R.id.leaving_map_card);
    }

    /** Inflates the screen's layout without a parent; the caller sets root as content. */
    public static LeavingSchoolBinding inflate(LayoutInflater inflater) {
        return new LeavingSchoolBinding(inflater.inflate(R.layout.leaving_school_manager, null, false));
    }

    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * T is inferred from the receiving field, so a view of the wrong type throws
     * ClassCastException at that assignment. A missing id throws below, with the id's resource
     * entry name in the message.
     */
    private static <T extends View> T require(View root, int id) {
        T view = ViewFinder.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
