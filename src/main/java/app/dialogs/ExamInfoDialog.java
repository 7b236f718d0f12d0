/*
 * Shows a student's exam details: the competence name, the allowed minutes, the user's own start
 * and end times and the exam's start and end window, then offers a view-result or a start-exam
 * action. newInstance stores the activity, the ExamStudent and the result callback in fields, and
 * onCreateDialog reads them. ExamChoiceListener later calls listener.onSuccess with "ver" or
 * "init". The theme lookup reads the activity field, so the dialog should come from newInstance.
 */
package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.helper.AppHelper;
import app.psychology.ui.CancelClickListener;
import callbacks.ResultCallback;
import app.ui.compat.CompatDialogFragment;

import pe.telbevio.tools.constructors.publications.exams.ExamStudent;
import pe.telbevio.R;

public class ExamInfoDialog extends CompatDialogFragment {

    public Activity activity;
    public ExamStudent student;
    public ResultCallback listener;

    public static ExamInfoDialog newInstance(Activity activity, ExamStudent exam, ResultCallback resultCallback) {
        ExamInfoDialog examInfoDialog = new ExamInfoDialog();
        Bundle args = new Bundle();
        examInfoDialog.activity = activity;
        examInfoDialog.student = exam;
        examInfoDialog.listener = resultCallback;
        examInfoDialog.setArguments(args);
        return examInfoDialog;
    }

    @Override
    public final Dialog onCreateDialog() {
        int themeResId = AppHelper.resolveAttrResourceId(this.activity, R.attr.dialogTheme);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext(), themeResId);
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View inflate = inflater.inflate(R.layout.exam_info_layout, (ViewGroup) null);
        TextView competenceNameTextView = inflate.findViewById(R.id.competence_name);
        TextView timeTextView = inflate.findViewById(R.id.detailTV);
        TextView startTextView = inflate.findViewById(R.id.detail);
        TextView undisclosedTextView = inflate.findViewById(R.id.detail_2);
        TextView geographyTextView = inflate.findViewById(R.id.detail_3);
        TextView ogTextView = inflate.findViewById(R.id.detail_4);
        // Each date string is trimmed before parsing, so the four date getters must return
        // non-null strings.
        Date fecFinExa = AppHelper.parseFlexibleDate(this.student.getFecFinExa().trim());
        Date fecIniExa = AppHelper.parseFlexibleDate(this.student.getFecIniExa().trim());
        Date fecFin = AppHelper.parseFlexibleDate(this.student.getFecFin().trim());
        Date fecIni = AppHelper.parseFlexibleDate(this.student.getFecIni().trim());
        // The value 0001-01-01T00:00:00 marks an unset date: it becomes null whatever the parser
        // returned, so its label shows only the heading.
        if (this.student.getFecFinExa().trim().equalsIgnoreCase("0001-01-01T00:00:00")) {
            fecFinExa = null;
        }
        if (this.student.getFecIniExa().trim().equalsIgnoreCase("0001-01-01T00:00:00")) {
            fecIniExa = null;
        }
        if (this.student.getFecFin().trim().equalsIgnoreCase("0001-01-01T00:00:00")) {
            fecFin = null;
        }
        if (this.student.getFecIni().trim().equalsIgnoreCase("0001-01-01T00:00:00")) {
            fecIni = null;
        }
        // Uses a 12-hour clock with an AM/PM marker in the Spanish (Peru) locale, with 'de'
        // between day and abbreviated month and two spaces before the time; 14:30 on day 5 prints
        // the day as 05 and the time as 02:30 with the PM marker.
        SimpleDateFormat formato2 = new SimpleDateFormat("dd 'de' MMM  hh:mm a", new Locale("es", "PE"));
        competenceNameTextView.setText(AppHelper.toTitleCase(this.student.getGesCon()));
        timeTextView.setText("Tiempo:\n" + this.student.getTieExa() + " minutos");
        StringBuilder sb = new StringBuilder();
        sb.append("Inicio de examen (usuario):\n");
        sb.append(fecIni != null ? formato2.format(fecIni) : "");
        startTextView.setText(sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append("Fin de examen (usuario):\n");
        sb2.append(fecFin != null ? formato2.format(fecFin) : "");
        undisclosedTextView.setText(sb2.toString());
        StringBuilder sb3 = new StringBuilder();
        sb3.append("Fecha de inicio de examen:\n");
        sb3.append(fecIniExa != null ? formato2.format(fecIniExa) : "");
        geographyTextView.setText(sb3.toString());
        StringBuilder sb4 = new StringBuilder();
        sb4.append("Fecha de fin de examen:\n");
        sb4.append(fecFinExa != null ? formato2.format(fecFinExa) : "");
        ogTextView.setText(sb4.toString());

        builder.setView(inflate);

        builder.setNegativeButton("Cancelar", new CancelClickListener(8));

        // Both flags use the positive slot, so when both are true the later call replaces the
        // first and only "Iniciar examen" appears; with neither flag set, only Cancelar is shown.
        if (this.student.isVerRes()) {
            builder.setPositiveButton("Ver resultado", new ExamChoiceListener(this, 0));
        }

        if (this.student.isEmpExa()) {
            builder.setPositiveButton("Iniciar examen", new ExamChoiceListener(this, 1));
        }

        AlertDialog dialog = builder.create();
        // Key events go to the shared DialogKeyListener under variant 6, and outside touches do
        // not close the dialog.
        dialog.setOnKeyListener(new DialogKeyListener(this, 6));
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
