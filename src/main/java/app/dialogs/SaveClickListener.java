/*
 * Handles the positive button of two dialogs, chosen by type: 0 saves a project from
 * ProjectDialogFragment, and any other value saves a grade from GradeEntryDialog. The meaning of
 * data and dialog depends on the branch. For projects they are the CalendarBinding and the
 * AlertDialog; for grades they are the array of qualitative labels and the
 * AssistanceActivityBinding holding the input. Each branch reports its outcome through the
 * fragment's callback with onSuccess, or onError for a rejected grade.
 */
package app.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

import pe.telbevio.modules.http.header.ProfessorItem;
import pe.telbevio.modules.http.header.ProjectHeader;
import pe.telbevio.tools.constructors.Period;

import adapters3.AssistanceActivityBinding;
import app.util3.AppHelpers;
import app.dispatch3.CalendarBinding;
import app.citation.ProjectCallback;
import app.grades.ProjectNoteInfo;
import app.competences.ScoreRecord;
import app.ui.compat.CompatDialogFragment;

public final class SaveClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final CompatDialogFragment owner;
    public final Object data;
    public final Object dialog;

    public SaveClickListener(CompatDialogFragment owner, Object data, Object dialog, int type) {
        this.type = type;
        this.owner = owner;
        this.data = data;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (type) {
            case 0:
                ProjectDialogFragment fragment = (ProjectDialogFragment) owner;
                fragment.getClass();
                // Header list carrying a single ProfessorItem for the current user's ID, passed as
                // the last ProjectHeader argument.
                ArrayList<Object> header = new ArrayList<>();
                String idProfessor = AppHelpers.getIdPeople(fragment.activity);
                ProfessorItem professor = new ProfessorItem(idProfessor);
                header.add(professor);
                // Obtener texto del TextInputEditText (layout -> CalendarBinding field second)
                AppCompatEditText editText = (TextInputEditText) ((CalendarBinding) data).second;
                String projectText = editText.getText() != null ? editText.getText().toString().trim() : "";
                // Blank or whitespace-only names reach the callback as onSuccess(null), and no
                // ProjectHeader is built.
                if (projectText.isEmpty()) {
                    fragment.callback.onSuccess(null);
                } else {
                    ProjectCallback cb = fragment.callback;
                    String idProfessorNote = AppHelpers.getIdPeople(fragment.activity);
                    String token = AppHelpers.getToken(fragment.activity);
                    ProjectNoteInfo pi = fragment.project;
                    // With no project the ID sent is "0"; otherwise the existing project's ID is
                    // used.
                    String idProject = pi != null ? pi.getIdProject() : "0";
                    String idSchoolYear = AppHelpers.getIdSchoolYear(fragment.activity);
                    String project = editText.getText().toString().trim();
                    String idEvaluationType = fragment.noteType;
                    // Example: periods with getPeriod() values 3, 5 and 7 and selectedPeriodIndex
                    // 1 send idPeriod 5.
                    int idPeriod = ((Period) fragment.periods.get(fragment.selectedPeriodIndex)).getPeriod();
                    cb.onSuccess(new ProjectHeader(idProfessorNote, token, idProject, idSchoolYear, project, idEvaluationType, idPeriod, header));
                    ((AlertDialog) dialog).dismiss();
                }
                break;

            default: // case 1
                GradeEntryDialog gradeDialog = (GradeEntryDialog) owner;
                if (gradeDialog.assessment.getTipNote().equalsIgnoreCase("_CUALITATIVO")) {
                    Log.d("TAG", "onCreateDialog: " + gradeDialog.note);
                    // Nota qualitativa (es un valor tipo índice)
                    if (gradeDialog.note == -1.0) {
                        gradeDialog.callback.onSuccess(new ScoreRecord("", -1.0));
                    } else {
                        // Bounds are inclusive, so a note equal to getNotMin() or getNotMax()
                        // passes; a passing note is truncated to an int to pick its label, so the
                        // label array must have an entry at every index up to getNotMax().
                        if (gradeDialog.note > gradeDialog.assessment.getNotMax() || gradeDialog.note < gradeDialog.assessment.getNotMin()) {
                            gradeDialog.callback.onError("La nota no esta dentro del rango permitido.");
                        } else {
                            String[] qualitativeArray = (String[]) data;
                            // Example: note 2.0 gives the label qualitativeArray[2] with score
                            // 2.0.
                            gradeDialog.callback.onSuccess(new ScoreRecord(qualitativeArray[(int) gradeDialog.note], gradeDialog.note));
                        }
                    }
                } else {
                    // Nota cuantitativa (entrada numérica)
                    TextInputEditText input = (TextInputEditText) ((AssistanceActivityBinding) dialog).input;
                    String inputTxt = input.getText().toString();
                    // A lone "-" and an empty field are both saved as score -1.0, differing only
                    // in the label, "-" or "".
                    if (inputTxt.equalsIgnoreCase("-")) {
                        gradeDialog.callback.onSuccess(new ScoreRecord("-", -1.0));
                    } else if (inputTxt.isEmpty()) {
                        gradeDialog.callback.onSuccess(new ScoreRecord("", -1.0));
                    } else {
                        // Non-numeric text throws NumberFormatException here, and it is reported
                        // through onError.
                        double value;
                        try {
                            value = Double.parseDouble(inputTxt);
                        } catch (NumberFormatException e) {
                            gradeDialog.callback.onError("La nota no es válida.");
                            return;
                        }
                        // validación de rango
                        if (value > gradeDialog.assessment.getNotMax() || value < gradeDialog.assessment.getNotMin()) {
                            gradeDialog.callback.onError("La nota no esta dentro del rango permitido.");
                        } else {
                            gradeDialog.callback.onSuccess(new ScoreRecord("", value));
                        }
                    }
                }
                break;
        }
    }
}
