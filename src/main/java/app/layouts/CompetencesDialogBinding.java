package app.layouts;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The views of the CAS competence form (layout competences_dialog).
 */
public final class CompetencesDialogBinding {

    public final LinearLayout root;
    public final TextView title;
    public final TextInputEditText txtName;
    public final TextInputEditText txtCode;
    public final TextInputEditText txtCompetence;
    public final LinearLayout quantitative;

    public CompetencesDialogBinding(LinearLayout root, TextView title, TextInputEditText txtName,
            TextInputEditText txtCode, TextInputEditText txtCompetence, LinearLayout quantitative) {
        this.root = root;
        this.title = title;
        this.txtName = txtName;
        this.txtCode = txtCode;
        this.txtCompetence = txtCompetence;
        this.quantitative = quantitative;
    }
}
