package pe.telbevio.modules.http.request.extra;

/**
 * A grade and section the teacher can pick (the grade-entry dashboard's grade): the grade list's entries (Grade2, as
 * the server's grade and section list gives them) seen by what the dashboard reads of them.
 */
public abstract class GradeSection {

    public abstract String getIdGrade();

    public abstract String getIdSec();

    public abstract String getGrade();

    public abstract String getSection();
}
