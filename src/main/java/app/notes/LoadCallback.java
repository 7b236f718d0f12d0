/*
 * Receives the item picked in one of the four selection sheets of NotesFragment and writes it into
 * the matching selection field; kind chooses which: 0 grade, 1 period, 2 course, any other value
 * competence. Each branch clears the picks that depend on the new one, closes its sheet if it is
 * still showing, then calls refreshSelections so the labels and the card states follow.
 */
package app.notes;

import callbacks.ResultCallback;

import pe.telbevio.modules.http.request.courses.CompetenceNode;
import pe.telbevio.modules.http.request.courses.CourseEntry;
import pe.telbevio.modules.http.request.extra.GradeSection;
import pe.telbevio.tools.constructors.Period;

public final class LoadCallback implements ResultCallback, reports.ReportCallback {
    public final int kind;
    public final NotesFragment fragment;

    public LoadCallback(NotesFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        switch (kind) {
            case 0: {
                GradeSection grade = (GradeSection) result;
                NotesFragment fragment = this.fragment;
                fragment.selectedGrade = grade;
                // A new grade drops the course and the competence but keeps the period. Example:
                // grade, period and course chosen, then another grade: the course becomes null and
                // refreshSelections disables the competence card.
                fragment.selectedCourse = null;
                fragment.selectedCompetence = null;
                if (fragment.gradeDialog.isShowing()) {
                    fragment.gradeDialog.dismiss();
                }
                fragment.refreshSelections();
                break;
            }
            case 1: {
                Period period = (Period) result;
                NotesFragment fragment = this.fragment;
                fragment.selectedPeriod = period;
                // A period change keeps the grade and the course but drops the competence, which
                // is fetched per course and period.
                fragment.selectedCompetence = null;
                if (fragment.periodDialog.isShowing()) {
                    fragment.periodDialog.dismiss();
                }
                fragment.refreshSelections();
                break;
            }
            case 2: {
                CourseEntry course = (CourseEntry) result;
                NotesFragment fragment = this.fragment;
                fragment.selectedCourse = course;
                // A course change clears only the competence, because the competence list depends
                // on the course.
                fragment.selectedCompetence = null;
                if (fragment.courseDialog.isShowing()) {
                    fragment.courseDialog.dismiss();
                }
                fragment.refreshSelections();
                break;
            }
            default: {
                // The cast requires the competence adapter to deliver a CompetenceNode; any other
                // type throws ClassCastException.
                CompetenceNode competence = (CompetenceNode) result;
                NotesFragment fragment = this.fragment;
                fragment.selectedCompetence = competence;
                if (fragment.competenceDialog.isShowing()) {
                    fragment.competenceDialog.dismiss();
                }
                fragment.refreshSelections();
                break;
            }
        }
    }
}
