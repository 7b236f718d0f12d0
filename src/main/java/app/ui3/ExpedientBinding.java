package app.ui3;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import pe.telbevio.R;

/**
 * Views of the parts desk's "new expediente" screen (PartsTableExpedientEdit, layout
 * activity_parts_table_expedient_edit). The screen and its helpers name some views twice: the
 * second names (documentNumberInput, nameInput, numberField, inputText, c, k, s, v ...) hold the
 * same view as the first.
 */
public final class ExpedientBinding {
    private final LinearLayout root;
    public final Toolbar toolbar;
    public final TextView titleText;
    public final ImageView schoolIcon;
    /** The scrolling form below the toolbar; snackbars are shown on it. */
    public final LinearLayout contentLayout;

    public final Spinner procedureSpinner;
    /** Note about the grades a procedure applies to. */
    public final TextView gradeNote;
    /** Hint shown until a procedure is chosen. */
    public final TextView emptyHint;
    /** The request form, shown once a procedure is chosen. */
    public final LinearLayout formLayout;

    /** Button that loads the children (card2) and the views it swaps. */
    public final CardView card2;
    public final LinearLayout childPicker;
    public final LinearLayout childLoading;
    public final Spinner studentCourseSpinner;
    public final Spinner entrySpinner;
    /** Shown when the applicant is not the father or mother (typed by hand). */
    public final LinearLayout kinshipLayout;
    /** Shown when the applicant is the father or mother (filled from the school's records). */
    public final LinearLayout parentLayout;

    public final Spinner documentTypeSpinner;
    public final LinearLayout documentTypeSelector;
    public final TextView documentTypeText;
    public final EditText documentNumber;
    public final EditText fullName;
    public final EditText email;
    public final EditText phone;
    public final EditText comment;

    /** Voice input (card4), attach (card1), cancel (card3) and save (card5). */
    public final CardView card4;
    public final CardView card1;
    public final CardView card3;
    public final CardView card5;
    public final RecyclerView fileRecycler;

    public final LinearLayout obsSection;
    public final TextView obsLabel;
    public final WebView obsWebView;
    public final LinearLayout requirementsSection;
    public final RecyclerView requirementsRecycler;
    public final LinearLayout tramSection;
    public final RecyclerView tramRecycler;
    public final LinearLayout reqFilesSection;
    public final WebView reqFilesWebView;

    // Second names of the views above, as the helpers read them.
    public final EditText documentNumberInput;
    public final EditText numberField;
    public final EditText nameInput;
    public final EditText descriptionField;
    public final EditText emailInput;
    public final EditText observationField;
    public final EditText mobileInput;
    public final EditText dateField;
    public final EditText inputText;
    public final LinearLayout c;
    public final TextView k;
    public final LinearLayout s;
    public final TextView v;

    private ExpedientBinding(View view) {
        root = (LinearLayout) view;
        toolbar = view.findViewById(R.id.expedient_toolbar);
        titleText = view.findViewById(R.id.expedient_title);
        schoolIcon = view.findViewById(R.id.expedient_school_icon);
        contentLayout = view.findViewById(R.id.expedient_content);
        procedureSpinner = view.findViewById(R.id.expedient_procedure_spinner);
        gradeNote = view.findViewById(R.id.expedient_grade_note);
        emptyHint = view.findViewById(R.id.expedient_empty_hint);
        formLayout = view.findViewById(R.id.expedient_form);
        card2 = view.findViewById(R.id.expedient_load_children);
        childPicker = view.findViewById(R.id.expedient_child_picker);
        childLoading = view.findViewById(R.id.expedient_child_loading);
        studentCourseSpinner = view.findViewById(R.id.expedient_child_spinner);
        entrySpinner = view.findViewById(R.id.expedient_person_type_spinner);
        kinshipLayout = view.findViewById(R.id.expedient_kinship_layout);
        parentLayout = view.findViewById(R.id.expedient_parent_layout);
        documentTypeSpinner = view.findViewById(R.id.expedient_document_type_spinner);
        documentTypeSelector = view.findViewById(R.id.expedient_document_type_selector);
        documentTypeText = view.findViewById(R.id.expedient_document_type_text);
        documentNumber = view.findViewById(R.id.expedient_document_number);
        fullName = view.findViewById(R.id.expedient_full_name);
        email = view.findViewById(R.id.expedient_email);
        phone = view.findViewById(R.id.expedient_phone);
        comment = view.findViewById(R.id.expedient_comment);
        card4 = view.findViewById(R.id.expedient_voice);
        card1 = view.findViewById(R.id.expedient_attach);
        card3 = view.findViewById(R.id.expedient_cancel);
        card5 = view.findViewById(R.id.expedient_save);
        fileRecycler = view.findViewById(R.id.expedient_files);
        obsSection = view.findViewById(R.id.expedient_obs_section);
        obsLabel = view.findViewById(R.id.expedient_obs_label);
        obsWebView = view.findViewById(R.id.expedient_obs_web);
        requirementsSection = view.findViewById(R.id.expedient_requirements_section);
        requirementsRecycler = view.findViewById(R.id.expedient_requirements);
        tramSection = view.findViewById(R.id.expedient_tram_section);
        tramRecycler = view.findViewById(R.id.expedient_tram_files);
        reqFilesSection = view.findViewById(R.id.expedient_req_files_section);
        reqFilesWebView = view.findViewById(R.id.expedient_req_files_web);

        documentNumberInput = documentNumber;
        numberField = documentNumber;
        nameInput = fullName;
        descriptionField = fullName;
        emailInput = email;
        observationField = email;
        mobileInput = phone;
        dateField = phone;
        inputText = comment;
        c = formLayout;
        s = formLayout;
        k = gradeNote;
        v = emptyHint;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ExpedientBinding inflate(LayoutInflater inflater) {
        return new ExpedientBinding(inflater.inflate(R.layout.activity_parts_table_expedient_edit, null, false));
    }
}
