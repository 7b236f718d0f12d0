package search;

/**
 * Told when the text of a search field changes or is submitted.
 */
public interface QueryTextListener {

    boolean onQueryChange(String query);

    void onQuerySubmit(String query);
}
