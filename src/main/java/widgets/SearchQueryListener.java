package widgets;

import androidx.appcompat.widget.SearchView;

/**
 * Told when the user submits a search query (onQuerySubmit, true when handled) or edits it
 * (onQueryChange); set on a SearchView as its query text listener.
 */
public interface SearchQueryListener extends SearchView.OnQueryTextListener {

    boolean onQuerySubmit(String query);

    void onQueryChange(String query);

    @Override
    default boolean onQueryTextSubmit(String query) {
        return onQuerySubmit(query);
    }

    @Override
    default boolean onQueryTextChange(String newText) {
        onQueryChange(newText);
        return false;
    }
}
