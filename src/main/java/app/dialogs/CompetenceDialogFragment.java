/*
 * Builds the create-or-edit competence dialog from the competences_dialog layout and connects it
 * to the shared dialog listeners in this package. onCreateDialog looks up each required view and
 * fills the title and competence text from competence when one is set. It shows the quantitative
 * block only for the "_CUANTITATIVO" note type, then attaches the save, cancel, Back-key and
 * on-show listeners. The host activity is captured in onAttach, which the fragment lifecycle runs
 * before the dialog is created, and onCreateDialog reads it to resolve the dialog style.
 */
package app.dialogs;

import pe.telbevio.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import app.grades.GradeRange;
import app.layouts.CompetencesDialogBinding;
import app.listeners.SaveListener;
import app.swipe.CompetenceCallback;
import app.helper.AppHelper;
import app.psychology.ui.CancelClickListener;
import app.ui.compat.CompatDialogFragment;
import views.ViewFinder;

public class CompetenceDialogFragment extends CompatDialogFragment {
    public Activity activity;
    public CompetenceCallback callback;
    /**
     * When null the dialog is in create mode; when set, its getComp() text prefills the competence
     * field and the title switches to edit mode.
     */
    public GradeRange competence;
    /**
     * Must be set before onCreateDialog runs, since it is compared with equalsIgnoreCase without a
     * null check; "_CUANTITATIVO" in any letter case reveals the quantitative block.
     */
    public String noteType;
    public String selectedNoteType;
    /** The CAS project the competence belongs to. */
    public String projectId;

    @Override
    public final Dialog onCreateDialog() {

        int dialogStyle = AppHelper.resolveAttrResourceId(activity, R.attr.customAlertDialogStyle );
        Context context = getContext();

        AlertDialog.Builder builder = new AlertDialog.Builder(context, dialogStyle);
        View inflate = getLayoutInflater().inflate(R.layout.competences_dialog, null, false);


        // i always holds the ID of the view being looked up, so when a lookup returns null the
        // exception below names that view; for example, a missing txt_code leaves i at
        // R.id.txt_code.
        int i = R.id.title;
        TextView title = (TextView) ViewFinder.findView(inflate, R.id.title);
        if (title != null) {
            i =  R.id.txt_name;
            TextInputEditText txtName = (TextInputEditText) ViewFinder.findView(inflate, R.id.txt_name);
            if (txtName != null) {
                i = R.id.txt_code;
                TextInputEditText txt_code = (TextInputEditText) ViewFinder.findView(inflate, R.id.txt_code);
                if (txt_code != null) {
                    i = R.id.txt_competence;
                    TextInputEditText txtCompetence = (TextInputEditText) ViewFinder.findView(inflate, R.id.txt_competence);
                    if (txtCompetence != null) {
                        i =  R.id.quantitative_block;
                        LinearLayout quantitative = (LinearLayout) ViewFinder.findView(inflate, R.id.quantitative_block);
                        if (quantitative != null) {
                            CompetencesDialogBinding binding = new CompetencesDialogBinding( (LinearLayout) inflate, title, txtName, txt_code, txtCompetence, quantitative);
                            if (competence != null) {
                                txtCompetence.setText(competence.getComp());
                                title.setText("Editar Competencia");

                            } else {
                                title.setText("Nueva Competencia");
                            }
                            if (noteType.equalsIgnoreCase("_CUANTITATIVO")) {
                                quantitative.setVisibility(View.VISIBLE);
                            } else {
                                quantitative.setVisibility(View.GONE);
                            }
                            builder.setView((LinearLayout) inflate);

                            AlertDialog alertDialog = builder.create();

                            // Type code 0 selects the competence branch in both DialogKeyListener
                            // and DialogShowListener, and those branches cast the owner back to
                            // this class.
                            alertDialog.setOnKeyListener(new DialogKeyListener(this, 0) );

                            alertDialog.setButton(
                                    DialogInterface.BUTTON_POSITIVE,
                                    "Aceptar",
                                    new SaveListener(1, this, binding )
                            );

                            alertDialog.setButton(
                                    DialogInterface.BUTTON_NEGATIVE,
                                    "Cancelar",
                                    new CancelClickListener(2)
                            );
                            // Outside taps are ignored, so the dialog closes only through its
                            // buttons or the Back key handled by DialogKeyListener.
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.setOnShowListener(new DialogShowListener(this, alertDialog, 0));
                            return alertDialog;
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = (Activity) context;
    }

}
