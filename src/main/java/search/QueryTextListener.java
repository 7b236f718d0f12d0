package search;

import androidx.appcompat.widget.SearchView;

/**
 * Told when the text of a search field changes or is submitted. It is set on a SearchView as its
 * query text listener: a change goes to onQueryChange, a submit to onQuerySubmit (the SearchView
 * then closes the keyboard itself).
 */
public interface QueryTextListener extends SearchView.OnQueryTextListener {

    boolean onQueryChange(String query);

    void onQuerySubmit(String query);

    @Override
    default boolean onQueryTextChange(String newText) {
        return onQueryChange(newText);
    }

    @Override
    default boolean onQueryTextSubmit(String query) {
        onQuerySubmit(query);
        return false;
    }
}
