package widget;

import androidx.appcompat.widget.SearchView;

/**
 * Hears the text typed into a search box: every change, and the submitted query.
 */
public interface QueryTextListener extends SearchView.OnQueryTextListener {
    boolean onQueryChanged(String query);

    void onQuerySubmitted(String query);

    @Override
    default boolean onQueryTextChange(String newText) {
        return onQueryChanged(newText);
    }

    @Override
    default boolean onQueryTextSubmit(String query) {
        onQuerySubmitted(query);
        return false;
    }
}
