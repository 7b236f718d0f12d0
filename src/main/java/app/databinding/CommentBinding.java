package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.dialogs.JustificationDialog;
import pe.telbevio.tools.constructors.File;
import pe.telbevio.tools.constructors.assistance.JustificationDetailsTeacher;

/**
 * The views of the justification review dialog (JustificationDialog), filled when the
 * justification's detail arrives: its date, motive and observation, the final comment, the
 * register date, the state, the attached files, and the decision buttons (shown only while no
 * decision was registered).
 */
public final class CommentBinding extends app.comments.CommentBinding {
    public final JustificationDialog dialog;
    public final TextView dateText;
    public final TextView infoText;
    public final EditText commentInput;
    public final TextView timeText;
    public final TextView statusText;
    public final LinearLayout buttonsLayout;
    public final RelativeLayout dateLayout;

    public CommentBinding(JustificationDialog dialog, TextView dateText, TextView infoText, EditText commentInput,
            TextView timeText, TextView statusText, LinearLayout buttonsLayout, RelativeLayout dateLayout) {
        this.dialog = dialog;
        this.dateText = dateText;
        this.infoText = infoText;
        this.commentInput = commentInput;
        this.timeText = timeText;
        this.statusText = statusText;
        this.buttonsLayout = buttonsLayout;
        this.dateLayout = dateLayout;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(Object result) {
        JustificationDetailsTeacher detail = (JustificationDetailsTeacher) result;
        dateText.setText(detail.getRegFec());
        infoText.setText(detail.getMot());
        commentInput.setText(detail.getComFin());
        timeText.setText(detail.getObs());
        statusText.setText(detail.isRegApr() ? "Aprobada" : (detail.isRegAdj() ? "Con adjuntos" : "Pendiente"));
        dateLayout.setVisibility(detail.getRegFec() == null || detail.getRegFec().isEmpty() ? View.GONE : View.VISIBLE);
        buttonsLayout.setVisibility(detail.isRegApr() ? View.GONE : View.VISIBLE);
        if (detail.getListArch() != null) {
            dialog.adapter.files.clear();
            // The adapter's rows are Files: each path sent (where the server keeps the file, its name last) becomes one,
            // of no known size (the name shown alone).
            for (String path : detail.getListArch()) dialog.adapter.files.add(new File(path, path.substring(path.lastIndexOf('/') + 1), -1L, ""));
            dialog.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String message) {
        Toast.makeText(dialog.activity, message, Toast.LENGTH_LONG).show();
    }
}
