/*
 * Builds the create-or-edit project dialog, grouping a period spinner, a project name field and a
 * qualitative/quantitative type spinner in a CalendarBinding. onCreateDialog prefills these from
 * project when one is set, then hands the binding to SaveClickListener and
 * SpinnerSelectionRunnable and registers SpinnerItemSelectedListener on both spinners. The spinner
 * listeners write noteType and selectedPeriodIndex back into this fragment, and SaveClickListener
 * reads them, together with periods and project, when Aceptar is pressed. activity comes from
 * onAttach and is read by the listeners for colors and IDs.
 */
package app.dialogs;

import pe.telbevio.R;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

import pe.telbevio.tools.constructors.Period;

import app.citation.ProjectCallback;
import app.grades.ProjectNoteInfo;
import app.dispatch3.CalendarBinding;
import app.helper.AppHelper;
import app.psychology.ui.CancelClickListener;
import app.ui.compat.CompatDialogFragment;
import views.ViewFinder;

public class ProjectDialogFragment extends CompatDialogFragment {
    public Activity activity;
    public ProjectCallback callback;
    /**
     * Null means a new project; when set, it drives the title, the preselected type and period,
     * the name text and whether the type spinner is locked.
     */
    public ProjectNoteInfo project;
    /**
     * Raw list whose elements are cast to Period; it must be non-null before onCreateDialog, which
     * calls size() on it.
     */
    public ArrayList periods;
    /**
     * Written by the type spinner listener as "_CUALITATIVO" or "_CUANTITATIVO" and sent as the
     * evaluation type on save.
     */
    public String noteType;
    /**
     * Index into periods of the chosen period; the period spinner listener updates it, and
     * SaveClickListener reads the period at this index.
     */
    public int selectedPeriodIndex = 0;

    @Override
    public final Dialog onCreateDialog() {
        int dialogStyle = AppHelper.resolveAttrResourceId(activity, R.attr.customAlertDialogStyle );
        Context context = getContext();
        AlertDialog.Builder builder = new AlertDialog.Builder(context, dialogStyle);

        View inflate = getLayoutInflater().inflate(R.layout.projects_dialog, null, false);

        // i tracks the view being looked up, so the exception at the end names the first required
        // view that is missing.
        int i = R.id.card;
        CardView cardView = (CardView) ViewFinder.findView(inflate, R.id.card);
        if (cardView != null) {
            i = R.id.title;
            TextView tvTitle = (TextView) ViewFinder.findView(inflate, R.id.title);
            if (tvTitle != null) {
                i = R.id.spinnerPeriods;
                AppCompatSpinner spinnerPeriods = (AppCompatSpinner) ViewFinder.findView(inflate, R.id.spinnerPeriods);
                if (spinnerPeriods != null) {
                    i = R.id.txt_project;
                    TextInputEditText txtName = (TextInputEditText) ViewFinder.findView(inflate, R.id.txt_project);
                    if (txtName != null) {
                        i = R.id.rv_project;
                        RecyclerView rvProject = (RecyclerView) ViewFinder.findView(inflate, R.id.rv_project);
                        if (rvProject != null) {
                            i = R.id.spRegimen;
                            AppCompatSpinner spRegimen = (AppCompatSpinner) ViewFinder.findView(inflate, R.id.spRegimen);
                            if (spRegimen != null) {
                                // The layout root is cast to NestedScrollView, so the
                                // projects_dialog root must be of that class.
                                NestedScrollView nestedScrollView = (NestedScrollView) inflate;
                                // Fields first, second and third hold the period spinner, name
                                // field and type spinner; SaveClickListener and
                                // SpinnerSelectionRunnable read them by those positions.
                                CalendarBinding itemCalendarBinding = new CalendarBinding();
                                itemCalendarBinding.root = nestedScrollView;
                                itemCalendarBinding.first = spinnerPeriods;
                                itemCalendarBinding.second = txtName;
                                itemCalendarBinding.third = spRegimen;

                                if (project != null) {
                                    tvTitle.setText("EDITAR PROYECTO");
                                } else {
                                    tvTitle.setText("NUEVO PROYECTO");
                                }

                                String[] items = new String[]{"CUALITATIVO", "CUANTITATIVO"};

                                // pos indexes items: a new project or a tipNote equal to
                                // "_CUALITATIVO" in any case gives 0, and any other tipNote gives
                                // 1, so "_CUANTITATIVO" and unrecognized values both preselect
                                // CUANTITATIVO.
                                int pos = 0;
                                if (project != null) {
                                    if (!project.getTipNote().equalsIgnoreCase("_CUALITATIVO")) {
                                        pos = 1;
                                    }
                                }

                                ArrayAdapter<String> adapter = new ArrayAdapter<>(
                                        this.getContext().getApplicationContext(),
                                        android.R.layout.simple_spinner_item,
                                        android.R.id.text1,
                                        items
                                );


                                spRegimen.setAdapter(adapter);

                                // A project whose isHasNote() is true keeps its type spinner
                                // disabled, so its evaluation type cannot change; new projects and
                                // projects without notes can change it.
                                if (project != null) {
                                    if(project.isHasNote()){
                                        spRegimen.setEnabled(false);
                                    }else{
                                        spRegimen.setEnabled(true);
                                    }
                                }else{
                                    spRegimen.setEnabled(true);
                                }

                                spRegimen.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, 0));
                                // The listener registered above is what turns the selected
                                // position into noteType, so noteType keeps its previous value
                                // until the spinner reports a selection.
                                spRegimen.post(new SpinnerSelectionRunnable(itemCalendarBinding, pos, 0));

                                //spinner periods
                                ArrayList<String> periodsStrings = new ArrayList<>();
                                // Holds the index in periods of the period whose getPeriod()
                                // equals project.getIdPeriod(). It stays 0 when none matches or
                                // there is no project.
                                int period = 0;
                                // Example: periods with getPeriod() values 3, 5 and 7 and a
                                // project idPeriod of 5 give period = 1; if several match, the
                                // last one wins. The local name periods shadows the field, which
                                // the loop reaches through this.periods.
                                for (int index = 0; index < periods.size(); index++) {
                                    Period periods = (Period) this.periods.get(index);
                                    periodsStrings.add(periods.getPerText());
                                    if (project != null) {
                                        if (periods.getPeriod() == project.getIdPeriod()) {
                                            period = index;
                                        }
                                    }

                                }


                                ArrayAdapter<String> adapterPeriods = new ArrayAdapter<>(
                                        this.getContext().getApplicationContext(),
                                        android.R.layout.simple_spinner_item,
                                        android.R.id.text1,
                                        periodsStrings
                                );

                                // Reads the period spinner back out of the binding's first field,
                                // the same view as spinnerPeriods above.
                                AppCompatSpinner spinnerPeriods2 = (AppCompatSpinner) itemCalendarBinding.first;
                                spinnerPeriods2.setAdapter(adapterPeriods);
                                spinnerPeriods2.setOnItemSelectedListener(new SpinnerItemSelectedListener(this, 1));
                                // selectedPeriodIndex is only updated when the spinner reports the
                                // posted selection; until then it keeps its field value, 0 by
                                // default.
                                spinnerPeriods2.post(new SpinnerSelectionRunnable(itemCalendarBinding, period, 1));

                                String projectText;
                                if (project != null) {
                                    projectText = project.getProject();
                                } else {
                                    projectText = "";
                                }

                                TextInputEditText txtNameBinding = (TextInputEditText) itemCalendarBinding.second;
                                txtNameBinding.setText(projectText);

                                builder.setView((NestedScrollView) itemCalendarBinding.root);
                                AlertDialog alertDialog = builder.create();
                                // Code 1 selects this class's branch in DialogKeyListener and
                                // DialogShowListener, and code 0 selects its branch in
                                // SaveClickListener.
                                alertDialog.setOnKeyListener(new DialogKeyListener(this, 1));
                                alertDialog.setButton(
                                        DialogInterface.BUTTON_POSITIVE,
                                        "Aceptar",
                                        new SaveClickListener(this, itemCalendarBinding, alertDialog, 0)
                                );
                                alertDialog.setButton(
                                        DialogInterface.BUTTON_NEGATIVE,
                                        "Cancelar",
                                        new CancelClickListener(3)
                                );
                                alertDialog.setCanceledOnTouchOutside(false);
                                alertDialog.setOnShowListener(new DialogShowListener(this, alertDialog, 1));
                                return alertDialog;
                            }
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
