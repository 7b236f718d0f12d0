package search;

import androidx.appcompat.widget.SearchView;

/**
 * Search box listener built from its call site's kind alone.
 * kind 7: the appointment filter (AppointmentFilterFragment). The filter has no list of its own
 * to narrow, so the box keeps the last text typed or submitted (query) and leaves the submit to
 * the SearchView (it closes the keyboard).
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final int kind;
    /** The screen the box searches (kinds made with a target). */
    public final Object target;
    /** The last text typed or submitted in the box. */
    public String query = "";

    public SearchQueryListener(int kind) {
        this.kind = kind;
        this.target = null;
    }

    /**
     * kind 5: the student search of the manual attendance (ListGradeSectionAssistanceManual,
     * target): each change searches again; an empty box shows the grade sections.
     */
    public SearchQueryListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onQueryTextSubmit(String text) {
        query = text == null ? "" : text;
        return false;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        query = text == null ? "" : text;
        if (kind == 5) {
            ((pe.telbevio.modules.assistance.registerAssistance.manual.ListGradeSectionAssistanceManual) target)
                    .searchStudents(query.trim());
        }
        return false;
    }
}
