package app.library.forms;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import pe.telbevio.R;

/**
 * Views of the librarian's loan screen (LibrarianEdit), under the names the screen reads: the
 * person (name, code, grade), the loaned count, the lists of new materials (inputFieldSix),
 * sanctions (inputFieldFive) and current loans (inputFieldFour), the loan and return dates
 * (hintLabel, errorLabel), the observation (primarySpinner, with its dictation card inputFieldTwo
 * and text inputFieldSeven) and the scan, date and save cards.
 */
public final class LibrarianEditBinding {
    public final View root;
    public final Toolbar formToolbar;
    public final TextView inputFieldNine;
    public final androidx.constraintlayout.widget.ConstraintLayout containerView;
    public final TextView inputFieldEight;
    public final TextView titleLabel;
    public final TextView captionLabel;
    public final TextView inputFieldOne;
    public final View toggleRow;
    public final View secondarySpinner;
    public final LinearLayout groupLayout;
    public final LinearLayout formRoot;
    public final RecyclerView inputFieldFour;
    public final RecyclerView inputFieldFive;
    public final RecyclerView inputFieldSix;
    public final CardView fieldCardOne;
    public final CardView fieldCardTwo;
    public final CardView fieldCardThree;
    public final CardView inputFieldTwo;
    public final CardView inputFieldThree;
    public final TextView errorLabel;
    public final TextView hintLabel;
    public final EditText primarySpinner;
    public final EditText inputFieldSeven;

    private LibrarianEditBinding(View view) {
        root = view;
        formToolbar = view.findViewById(R.id.librarian_edit_toolbar);
        inputFieldNine = view.findViewById(R.id.librarian_edit_title);
        containerView = view.findViewById(R.id.librarian_edit_container);
        inputFieldEight = view.findViewById(R.id.librarian_edit_name);
        titleLabel = view.findViewById(R.id.librarian_edit_code);
        captionLabel = view.findViewById(R.id.librarian_edit_grade);
        inputFieldOne = view.findViewById(R.id.librarian_edit_loaned_count);
        toggleRow = view.findViewById(R.id.librarian_edit_summary);
        secondarySpinner = view.findViewById(R.id.librarian_edit_sanctions);
        groupLayout = view.findViewById(R.id.librarian_edit_no_sanctions);
        formRoot = view.findViewById(R.id.librarian_edit_loans);
        inputFieldFour = view.findViewById(R.id.librarian_edit_loan_list);
        inputFieldFive = view.findViewById(R.id.librarian_edit_sanction_list);
        inputFieldSix = view.findViewById(R.id.librarian_edit_new_list);
        fieldCardOne = view.findViewById(R.id.librarian_edit_scan);
        fieldCardTwo = view.findViewById(R.id.librarian_edit_loan_date);
        fieldCardThree = view.findViewById(R.id.librarian_edit_return_date);
        inputFieldTwo = view.findViewById(R.id.librarian_edit_dictate);
        inputFieldThree = view.findViewById(R.id.librarian_edit_save);
        errorLabel = view.findViewById(R.id.librarian_edit_return_date_text);
        hintLabel = view.findViewById(R.id.librarian_edit_loan_date_text);
        primarySpinner = view.findViewById(R.id.librarian_edit_observation);
        inputFieldSeven = primarySpinner;
    }

    public static LibrarianEditBinding inflate(LayoutInflater inflater) {
        return new LibrarianEditBinding(inflater.inflate(R.layout.activity_librarian_edit, null, false));
    }
}
