package app.listeners;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Toast;

import app.dialogs.AttachmentDialogFragment;
import app.dialogs.ThemeDialogFragment;

/**
 * A dialog button or list choice; the kind names its dialog.
 * kind 2: "Aceptar" of the attendance justification dialog (AttachmentDialogFragment): the
 * justification goes to the server with the chosen motive and the typed observation.
 * kind 3: a theme picked in ThemeDialogFragment: the settings screen shows it (it is saved with
 * the settings) and the dialog closes.
 */
public final class SaveListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object extra;

    public SaveListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // A page's confirm() in the exam web view (WebChromeHandler): accepted.
                ((android.webkit.JsResult) extra).confirm();
                break;
            case 1: {
                // The CAS competence form (CompetenceDialogFragment): its text is saved.
                app.dialogs.CompetenceDialogFragment fragment = (app.dialogs.CompetenceDialogFragment) target;
                app.layouts.CompetencesDialogBinding binding = (app.layouts.CompetencesDialogBinding) extra;
                String competence = binding.txtCompetence.getText() == null ? "" : binding.txtCompetence.getText().toString().trim();
                fragment.callback.save(fragment.competence, fragment.projectId, competence);
                dialog.dismiss();
                break;
            }
            case 2: {
                AttachmentDialogFragment fragment = (AttachmentDialogFragment) target;
                String observation = ((EditText) extra).getText().toString();
                if (fragment.spinnerMotive == null || fragment.spinnerMotive.isEmpty()) {
                    Toast.makeText(fragment.activity, "Seleccione un motivo", Toast.LENGTH_LONG).show();
                    return;
                }
                if (fragment.adapter.files.size() > 0) {
                    // The dialog's files have no upload of their own here: the justification is sent
                    // without them.
                    Log.w("Justification", fragment.adapter.files.size() + " archivo(s) no enviados");
                }
                if (!fragment.progressDialog.isShowing()) {
                    fragment.progressDialog.show();
                }
                fragment.upload(fragment.title, fragment.spinnerMotive, observation, 0, "", fragment.progressDialog);
                break;
            }
            case 3: {
                ThemeDialogFragment fragment = (ThemeDialogFragment) target;
                String theme = ((ArrayAdapter<String>) extra).getItem(which);
                fragment.callback.onSuccess(theme);
                dialog.dismiss();
                break;
            }
            default:
                throw new IllegalStateException("SaveListener kind " + kind + " has no dialog");
        }
    }
}
