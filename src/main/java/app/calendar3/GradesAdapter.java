/*
 * Binds grade rows, one per Promedios entry in areas, where each entry is either an area or a
 * course under one, and shows the grade for the selected period column. selectPeriod picks that
 * column and the period id and text, then redraws. onBindViewHolder reads config, so config must
 * be set before any row binds. Each bind decides the grade text, failing-grade colour, indent and
 * clickability, and clickable rows get a NoteClickListener that opens the detail screen.
 */
package app.calendar3;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import pe.telbevio.tools.constructors.Period;
import pe.telbevio.tools.constructors.note0620.ConfigMake;
import pe.telbevio.tools.constructors.note0620.Promedios;

import recycler.BaseViewHolder;
import recycler.FileUploadAdapter;
import app.camera.StringBuilderFactory;
import app.ui.compat.HostActivity;
import app.util4.AppUtils;
import pe.telbevio.R;

public final class GradesAdapter extends FileUploadAdapter {
    public final ArrayList areas;
    public ConfigMake config;
    public final int type;
    public final HostActivity activity;
    /**
     * Period number of the selected period, compared with config's current period and passed to
     * hasNoteValue.
     */
    public int periodId;
    public String periodText;
    /**
     * Selects the grade column: 0 to 3 read N1 to N4, 5 reads the final average, and 4 or any
     * other value gives an empty grade.
     */
    public int periodIndex;

    public GradesAdapter(HostActivity activity, int periodIndex, int type) {
        this.activity = activity;
        ArrayList list = new ArrayList();
        this.areas = list;
        this.periodIndex = periodIndex;
        this.periodId = 0;
        this.periodText = "";
        this.type = type;
    }

    // 2 for a course inside an area, 1 for an area row
    public final int getAreaType(int i) {
        // Decided by getEsArea alone, whereas getItemViewType also requires an area id, so a
        // course row without one is 2 here but type 1 there.
        return ((Promedios) this.areas.get(i)).getEsArea() == 0 ? 2 : 1;
    }

    @Override
    public final int getItemCount() {
        return this.areas.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // A row is type 2 only if it is not an area and its area id is non-null, not blank when
        // trimmed, and not the word null in any letter case; an id of " NULL " gives type 1.
        ArrayList areas = this.areas;
        String idCursoAsignacionArea = ((Promedios) areas.get(i)).getIdCursoAsignacionArea();
        String areaId = "";
        if (idCursoAsignacionArea != null) {
            String idCursoAsignacionArea2 = ((Promedios) areas.get(i)).getIdCursoAsignacionArea();
            Objects.requireNonNull(idCursoAsignacionArea2);
            if (!idCursoAsignacionArea2.trim().isEmpty()) {
                String idCursoAsignacionArea3 = ((Promedios) areas.get(i)).getIdCursoAsignacionArea();
                Objects.requireNonNull(idCursoAsignacionArea3);
                if (!idCursoAsignacionArea3.trim().equalsIgnoreCase("null")) {
                    areaId = ((Promedios) areas.get(i)).getIdCursoAsignacionArea();
                    Objects.requireNonNull(areaId);
                }
            }
        }
        return (((Promedios) areas.get(i)).getEsArea() == 0 && !areaId.isEmpty()) ? 2 : 1;
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        String noteValue;
        if (baseViewHolder instanceof GradeViewHolder) {
            int textColor = AppUtils.resolveColor(this.activity, R.attr.mainTextPrimary, ViewCompat.MEASURED_STATE_MASK);
            if (getItemViewType(i) == 2) {
                ((GradeViewHolder) baseViewHolder).nameText.setPadding(40, 0, 0, 0);
            }
            int periodIndex = this.periodIndex;
            ArrayList areas = this.areas;
            switch (periodIndex) {
                case 0:
                    noteValue = ((Promedios) areas.get(i)).getN1();
                    break;
                case 1:
                    noteValue = ((Promedios) areas.get(i)).getN2();
                    break;
                case 2:
                    noteValue = ((Promedios) areas.get(i)).getN3();
                    break;
                case 3:
                    noteValue = ((Promedios) areas.get(i)).getN4();
                    break;
                case 4:
                default:
                    noteValue = "";
                    break;
                case 5:
                    noteValue = ((Promedios) areas.get(i)).getPromedioFinal();
                    break;
            }
            // Area rows show the course name alone, while course rows add the abbreviation, as in
            // Algebra (ALG).
            String txt = getAreaType(i) == 1 ? ((Promedios) areas.get(i)).getCurso() : ((Promedios) areas.get(i)).getCurso() + " (" + ((Promedios) areas.get(i)).getAbr() + ")";
            GradeViewHolder gradeViewHolder = (GradeViewHolder) baseViewHolder;
            gradeViewHolder.nameText.setText(txt);
            // Colour, padding and typeface are reset on each bind because holders are reused
            // across rows.
            gradeViewHolder.gradeText.setTextColor(textColor);
            gradeViewHolder.gradeText.setPadding(0, 0, 16, 0);
            gradeViewHolder.nameText.setTypeface(null, Typeface.NORMAL);
            // True only when config has a current period equal to periodId and asks to hide the
            // detail button. It blanks the link text and, at the end of the bind, makes the card
            // unclickable.
            boolean hideDetailButton = this.config.getCurrentPeriod() != null && this.config.getCurrentPeriod().getPeriod() == this.periodId && this.config.isHideBtnShowDetailsNote();
            if (getAreaType(i) == 2) {
                gradeViewHolder.cardView.setClickable(true);
                // This is a course row with averages hidden and a column other than the final one:
                // it shows a detail link if a grade exists for periodId, otherwise a dash on an
                // unclickable card. The argument here is always false, since only type 2 rows
                // reach this branch.
                if (!this.config.isVisiblePromedio(getAreaType(i) == 1) && this.periodIndex != 5) {
                    if (((Promedios) areas.get(i)).hasNoteValue(this.periodId)) {
                        if (!hideDetailButton) {
                            gradeViewHolder.gradeText.setText("ver detalle");
                        } else {
                            gradeViewHolder.gradeText.setText("");
                        }
                        gradeViewHolder.gradeText.setPadding(16, 0, 16, 0);
                        gradeViewHolder.gradeText.setBackgroundResource(2131230859);
                    } else {
                        gradeViewHolder.gradeText.setBackgroundResource(android.R.color.transparent);
                        gradeViewHolder.cardView.setClickable(false);
                        gradeViewHolder.gradeText.setText("-");
                        gradeViewHolder.gradeText.setTextColor(textColor);
                    }
                } else {
                    // Otherwise the grade is shown, in the fail colour and bold if configured,
                    // when isDesaprobe judges it failing under the NMD equivalence. An empty value
                    // with a grade on record turns into the detail link instead.
                    if (ConfigMake.isDesaprobe(noteValue, this.config.getEquivalenceNMD())) {
                        gradeViewHolder.gradeText.setTextColor(this.config.getColorND());
                        if (this.config.isColorNegrita()) {
                            gradeViewHolder.gradeText.setTypeface(null, Typeface.BOLD);
                        }
                    }
                    if (((Promedios) areas.get(i)).hasNoteValue(this.periodId)) {
                        gradeViewHolder.cardView.setClickable(true);
                        if (noteValue.equals("")) {
                            if (!hideDetailButton) {
                                gradeViewHolder.gradeText.setText("ver detalle");
                            } else {
                                gradeViewHolder.gradeText.setText("");
                            }
                            gradeViewHolder.gradeText.setPadding(16, 0, 16, 0);
                            gradeViewHolder.gradeText.setBackgroundResource(2131230859);
                        } else {
                            gradeViewHolder.gradeText.setText(noteValue);
                            gradeViewHolder.gradeText.setBackgroundResource(android.R.color.transparent);
                            gradeViewHolder.cardView.setClickable(true);
                        }
                    } else {
                        // With no grade on record, the value or a dash is shown on an unclickable
                        // card.
                        if (noteValue.equals("")) {
                            gradeViewHolder.gradeText.setText("-");
                        } else {
                            gradeViewHolder.gradeText.setText(noteValue);
                        }
                        gradeViewHolder.cardView.setClickable(false);
                        gradeViewHolder.gradeText.setBackgroundResource(android.R.color.transparent);
                    }
                }
            } else {
                // Area rows are never clickable and are always bold. They show a grade or a dash
                // only when config makes averages visible for areas or the final column is
                // selected.
                gradeViewHolder.cardView.setClickable(false);
                if (!this.config.isVisiblePromedio(getAreaType(i) == 1) && this.periodIndex != 5) {
                    gradeViewHolder.gradeText.setText("");
                } else {
                    if (noteValue.equals("")) {
                        gradeViewHolder.gradeText.setText("-");
                    } else {
                        gradeViewHolder.gradeText.setText(noteValue);
                    }
                    if (ConfigMake.isDesaprobe(noteValue, this.config.getEquivalenceNMD())) {
                        gradeViewHolder.gradeText.setTextColor(this.config.getColorND());
                        if (this.config.isColorNegrita()) {
                            gradeViewHolder.gradeText.setTypeface(null, Typeface.BOLD);
                        }
                    }
                }
                gradeViewHolder.nameText.setTypeface(null, Typeface.BOLD);
                gradeViewHolder.nameText.setTextColor(textColor);
                gradeViewHolder.gradeText.setPadding(16, 0, 16, 0);
                gradeViewHolder.gradeText.setBackgroundResource(android.R.color.transparent);
            }
            if (hideDetailButton) {
                gradeViewHolder.cardView.setClickable(false);
            }
            if (gradeViewHolder.cardView.isClickable()) {
                // The row position is passed twice: as the area-type position and as the index of
                // the entry sent to the detail screen.
                gradeViewHolder.cardView.setOnClickListener(new NoteClickListener(this, i, i));
            }
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        HostActivity activity = this.activity;
        // Types 1 and 2 share one layout and type 3 uses another, all bound as GradeViewHolder.
        // getItemViewType yields only 1 or 2, and any other type throws.
        if (viewType == 1 || viewType == 2) {
            return new GradeViewHolder(LayoutInflater.from(activity).inflate(2131558581, viewGroup, false));
        }
        if (viewType == 3) {
            return new GradeViewHolder(LayoutInflater.from(activity).inflate(2131558580, viewGroup, false));
        }
        throw new RuntimeException(StringBuilderFactory.concat("El tipo ", viewType, " no es de tipo funcional aqui"));
    }

    /**
     * Sorts the caller's list in place by Period's natural order, then takes the index of the last
     * entry whose period number matches; with no match the index stays 5, the final-average
     * column. For example, with periods 1, 2 and 3 and period 2 selected, the index is 1, so N2
     * shows.
     */
    public final void selectPeriod(ArrayList periods, Period period) {
        int periodNumber = period.getPeriod();
        Collections.sort(periods);
        int index = 5;
        for (int i = 0; i < periods.size(); i++) {
            if (((Period) periods.get(i)).getPeriod() == periodNumber) {
                index = i;
            }
        }
        this.periodIndex = index;
        this.periodId = period.getPeriod();
        this.periodText = period.getPerText();
        period.getPer();
        notifyDataSetChanged();
    }
}
