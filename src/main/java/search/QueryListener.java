/*
 * Turns every edit or submit of the search box into a reload of the visitor list from page 1, with
 * target cast to VisitingEntities; kind is stored but not read here.
 */
package search;

import androidx.appcompat.widget.SearchView;

import pe.telbevio.modules.reception.visitor.VisitingEntities;

/** Search box of the reception's people list (kind 11): each change reloads page 1 with the text. */
public final class QueryListener implements SearchView.OnQueryTextListener {
    public final Object target;
    public final int kind;

    public QueryListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        ((VisitingEntities) target).loadVisitors(1, query == null ? "" : query);
        // Returning true marks the submit as handled, so the SearchView skips its own default
        // action.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        ((VisitingEntities) target).loadVisitors(1, query == null ? "" : query);
        return true;
    }
}
