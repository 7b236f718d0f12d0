/*
 * Handles the positive button of the grading dialog in QualifyDialogFragment: it validates the
 * comment, derives a numeric score and submits it, uploading attached files first when there are
 * any. The score comes from the letter spinner when the spinner is visible, and otherwise from the
 * free score field. With attachments, a JSON list of file names is built and passed, together with
 * the score and the comment field, through UploadCallback to qualifyTask once the upload succeeds.
 * Without attachments, qualifyTask runs at once with an empty list.
 */
package app.dialogs;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.tools.constructors.File;
import pe.telbevio.tools.constructors.NoteInfo;

public final class NoteSubmitListener implements DialogInterface.OnClickListener {
    public final QualifyDialogFragment fragment;
    public final EditText textInput;
    public final AppCompatSpinner gradeSpinner;
    public final EditText scoreInput;

    public NoteSubmitListener(QualifyDialogFragment fragment, EditText textInput, AppCompatSpinner gradeSpinner, EditText scoreInput) {
        this.fragment = fragment;
        this.textInput = textInput;
        this.gradeSpinner = gradeSpinner;
        this.scoreInput = scoreInput;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The comment text is required. It is not trimmed, so spaces alone pass.
        if (this.textInput.getText().toString().isEmpty()) {
            Toast.makeText(this.fragment.activity, "Hay un campo vacío.", Toast.LENGTH_SHORT).show();
        } else {
            // Stays 0 when the spinner's grade text is none of the four letters.
            double score = 0;

            if (gradeSpinner.getVisibility() == View.VISIBLE) {
                int selectedPosition = this.gradeSpinner.getSelectedItemPosition();
                // The selected position is used directly as an index into attachedFiles, so that
                // list must follow the spinner's order; a null grade text would throw in the
                // switch below.
                String gradeType = ((NoteInfo) this.fragment.attachedFiles.get(selectedPosition)).getStNotaTexto();

                // Letter grades map to a 4-point scale: AD gives 4, A gives 3, B gives 2 and C
                // gives 1.
                switch (gradeType) {
                    case "AD":
                        score = 4d;
                        break;
                    case "A":
                        score = 3d;
                        break;
                    case "B":
                        score = 2d;
                        break;
                    case "C":
                        score = 1d;
                        break;
                }
            } else {
                try {
                    // For example, "15.5" gives 15.5. An empty or non-numeric field lands in the
                    // catch, which shows the empty-field message and submits nothing.
                    score = Double.parseDouble(this.scoreInput.getText().toString());
                } catch (NumberFormatException e) {
                    Toast.makeText(this.fragment.activity, "Hay un campo vacío.", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            this.fragment.qualifyCallback.setLoading(false);
            if (!this.fragment.filesAdapter.files.isEmpty()) {
                JSONArray mJSONArray = new JSONArray();

                for (Object item : this.fragment.filesAdapter.files) {
                    File f = (File) item;

                    try {
                        JSONObject mObj = new JSONObject();
                        // Each file is listed with id "0" and its name only; the file contents go
                        // through uploadFile.
                        mObj.put("IdGesAcaArc", "0");
                        mObj.put("NomArc", f.getName());
                        mJSONArray.put(mObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                try {
                    // The file list itself goes to the upload, and the JSON names ride along in
                    // UploadCallback. The upload's result becomes qualifyTask's first argument in
                    // UploadCallback.onSuccess.
                    this.fragment.uploadFile(new UploadCallback(this.fragment, score, this.textInput, mJSONArray), this.fragment.filesAdapter.files, true, "");
                } catch (IOException ex) {
                    Log.e("Error file", ex.toString());
                    Toast.makeText(this.fragment.activity, "No se pudo adjuntar su archivo. Intentelo de nuevo.", Toast.LENGTH_LONG).show();
                }
            } else {
                this.fragment.qualifyTask("", score, this.fragment.storageDir, this.textInput.getText().toString(), new JSONArray());
            }
        }
    }
}
