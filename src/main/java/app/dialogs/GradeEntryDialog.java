/*
 * Lets a teacher enter a student's grade for one competence, either as a letter from a spinner for
 * qualitative notes or as a number typed into a text field, with the allowed range shown above.
 * onAttach stores the activity used for the theme, and assessment must be set before the dialog is
 * built. Aceptar goes to SaveClickListener with the letter table and the view binding, Cancelar
 * goes to CancelClickListener, and spinner selections go to SpinnerSelectListener.
 */
package app.dialogs;

import pe.telbevio.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.competences.NoteSaveCallback;
import adapters3.AssistanceActivityBinding;
import android.content.DialogInterface;
import app.dispatch.SpinnerSelectListener;
import app.grades.CompetenceNote;
import app.helper.AppHelper;
import app.psychology.ui.CancelClickListener;
import app.ui.compat.CompatDialogFragment;
import app.ui.util.SelectionRunnable;
import views.ViewFinder;

public class GradeEntryDialog extends CompatDialogFragment {
    public Activity activity;
    public NoteSaveCallback callback;
    public CompetenceNote assessment;
    public double note = -1;

    /**
     * Maps the numeric qualitative scale to letters: exactly 1.0 gives C, 2.0 gives B, 3.0 gives A
     * and 4.0 gives AD; any other value, such as 2.5 or 0, gives " _ ". Here it only prints the
     * range bounds.
     */
    public static String toLetterGrade(double percentage) {
        if (percentage == 1.0) {
            return "C";
        }
        if (percentage == 2.0) {
            return "B";
        }
        if (percentage == 3.0) {
            return "A";
        }
        if (percentage == 4.0) {
            return "AD";
        }
        return " _ ";
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

    @Override
    public final Dialog onCreateDialog() {
        String message;
        int themeResId = AppHelper.resolveAttrResourceId(this.activity, R.attr.dialogTheme);
        Context context = requireContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context, themeResId);
        View inflate = getLayoutInflater().inflate(R.layout.grade_entry_dialog, (ViewGroup) null, false);
        // i tracks the id being looked up, so if any of the five views is missing, the exception
        // at the end names the first absent one; the checks are nested, so each lookup runs only
        // after the earlier ones succeed.
        int i = R.id.competenceTV;
        TextView competenceTV = ViewFinder.find(inflate, R.id.competenceTV);
        if (competenceTV != null) {
            i = R.id.gradeRangeTV;
            TextView gradeRangeTV = ViewFinder.find(inflate, R.id.gradeRangeTV);
            if (gradeRangeTV != null) {
                i = R.id.gradeTIET;
                TextInputEditText gradeTIET = ViewFinder.find(inflate, R.id.gradeTIET);
                if (gradeTIET != null) {
                    i = R.id.grade_spinner;
                    AppCompatSpinner gradeSpinner = ViewFinder.find(inflate, R.id.grade_spinner);
                    if (gradeSpinner != null) {
                        i = R.id.textInputLayout;
                        TextInputLayout gradeTIL = ViewFinder.find(inflate, R.id.textInputLayout);
                        if (gradeTIL != null) {
                            LinearLayout rootView = (LinearLayout) inflate;
                            AssistanceActivityBinding binding = new AssistanceActivityBinding(rootView, competenceTV, gradeRangeTV, gradeTIET, gradeSpinner, gradeTIL);

                            int selectedSpinnerPosition = 0;
                            binding.competenceTV.setText(this.assessment.getCompetence());
                            // Index 0 is the placeholder, and indices 1 to 4 line up with the
                            // numeric notes 1 to 4, so a note can serve directly as the spinner
                            // position.
                            String[] strArr = {"--", "C", "B", "A", "AD"};
                            if (this.assessment.getTipNote().equalsIgnoreCase("_CUALITATIVO")) {
                                binding.gradeSpinner.setVisibility(View.VISIBLE);
                                binding.gradeTIL.setVisibility(View.GONE);
                                // Notes outside 1 to 4 select the placeholder. Inside that range
                                // the cast truncates, so 3.0 selects A and 2.7 selects position 2,
                                // B.
                                if (this.assessment.getNote() < 1.0d || this.assessment.getNote() > 4.0d) {
                                    selectedSpinnerPosition = 0;
                                } else {
                                    selectedSpinnerPosition = (int) this.assessment.getNote();
                                }
                                message = "Ingrese la nota del Alumno: (" + toLetterGrade(this.assessment.getNotMin()) + " - " + toLetterGrade(this.assessment.getNotMax()) + ")";
                            } else {
                                binding.gradeSpinner.setVisibility(View.GONE);
                                binding.gradeTIL.setVisibility(View.VISIBLE);
                                // The bounds print as Java formats doubles, so bounds of 0 and 20
                                // show as 0.0 - 20.0.
                                message = "Ingrese la nota del Alumno: (" + this.assessment.getNotMin() + " - " + this.assessment.getNotMax() + ")";
                            }
                            binding.gradeRangeTV.setText(message);

                            Context applicationContext = requireContext().getApplicationContext();
                            AppCompatSpinner appCompatSpinner = binding.gradeSpinner;
                            appCompatSpinner.setAdapter(new ArrayAdapter(applicationContext, android.R.layout.simple_spinner_item, android.R.id.text1, strArr));
                            binding.gradeSpinner.setOnItemSelectedListener(new SpinnerSelectListener(this, 24));
                            // The position is applied by a Runnable posted to the spinner's
                            // message queue, so it runs after this method returns rather than
                            // right away.
                            binding.gradeSpinner.post(new SelectionRunnable(binding, selectedSpinnerPosition, 4));
                            // The text field always gets the note, even in qualitative mode where
                            // it is hidden; a note of 15 appears as 15.0.
                            binding.gradeTIET.setText(String.valueOf(this.assessment.getNote()));
                            builder.setView(rootView);

                            AlertDialog create = builder.create();
                            create.setOnKeyListener(new DialogKeyListener(this, 2));
                            create.setButton(DialogInterface.BUTTON_POSITIVE, "Aceptar", new SaveClickListener(this, strArr, binding, 1));
                            create.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancelar", new CancelClickListener(4));
                            create.setCanceledOnTouchOutside(false);
                            create.setOnShowListener(new app.dialogs.DialogShowListener(this, create, 2));
                            return create;
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the message carries the resource name of id i.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
