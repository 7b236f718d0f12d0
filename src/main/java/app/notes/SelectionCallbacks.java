/*
 * Declares callbacks for choosing a grade, section, course or evaluation, clearing a selection,
 * retrying, and entering a score with workshop and team values.
 */
package app.notes;

import app.grades.GradeSheet;
import pe.telbevio.modules.http.request.courses.CompetenceTree;

public interface SelectionCallbacks {
    void onGradeSelected(GradeSheet grade);
    void onSectionSelected(GradeSheet section);
    void onClearSelection();
    void onRetry();
    void onCourseSelected(CompetenceTree course);
    void onEvaluationSelected(String evaluation);
    void onNoteEntered(double score, String workshop, String teamRep, String teamId);
}
