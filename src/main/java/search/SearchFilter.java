package search;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.roster.Student2;

/**
 * The chat directory's search: items holds every contact loaded, filters the contacts that match
 * the last query (by name or code, ignoring case; an empty query matches all).
 */
public class SearchFilter {

    public ArrayList items = new ArrayList();
    public List filters = new ArrayList();

    /** Keeps in filters the items that match query, and returns them. */
    public List filter(String query) {
        String text = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        filters.clear();
        for (Object item : items) {
            Student2 contact = (Student2) item;
            String name = contact.getNom() == null ? "" : contact.getNom().toLowerCase(Locale.ROOT);
            String code = contact.getCod() == null ? "" : contact.getCod().toLowerCase(Locale.ROOT);
            if (text.isEmpty() || name.contains(text) || code.contains(text)) {
                filters.add(contact);
            }
        }
        return filters;
    }
}
