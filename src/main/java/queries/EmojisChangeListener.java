/*
 * Drives reloads of the visitors list from a SearchView, and also reloads it with an empty search
 * when the box is cleared.
 */
package queries;

import androidx.appcompat.widget.SearchView;

import pe.telbevio.modules.reception.visitor.ListVisitities;

/** Search box of the visitors list (kind 6): a submitted text reloads the list with that search. */
public final class EmojisChangeListener implements SearchView.OnQueryTextListener {
    public final Object target;
    public final int kind;

    public EmojisChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Casts target to ListVisitities and sends a null query as an empty search; returning true
        // marks the submit as handled.
        ListVisitities.Companion.loadVisitors((ListVisitities) target, query == null ? "" : query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Clearing the box restores the unfiltered list; any other typing returns false and
        // reloads nothing.
        if (query == null || query.isEmpty()) {
            ListVisitities.Companion.loadVisitors((ListVisitities) target, "");
            return true;
        }
        return false;
    }
}
