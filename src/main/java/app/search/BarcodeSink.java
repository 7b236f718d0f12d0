package app.search;

import androidx.appcompat.widget.SearchView;

import java.util.Locale;

import app.assistance.ViewVisibilityHolder;
import pe.telbevio.tools.constructors.TeacherGeneric;

/**
 * Search-box text handlers, one per kind. Kind 13 (the personnel list, ViewVisibilityHolder):
 * each change of the text keeps in shownItems the people whose name or code contains it (case
 * ignored); an empty text shows everyone again.
 */
public final class BarcodeSink implements SearchView.OnQueryTextListener {
    public final Object target;
    public final int kind;

    public BarcodeSink(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        filter(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        filter(newText);
        return false;
    }

    private void filter(String text) {
        if (kind != 13) {
            throw new IllegalStateException("BarcodeSink kind " + kind + " does not filter");
        }
        ViewVisibilityHolder screen = (ViewVisibilityHolder) target;
        String query = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        screen.shownItems.clear();
        for (Object item : screen.allItems) {
            if (query.isEmpty()) {
                screen.shownItems.add(item);
                continue;
            }
            TeacherGeneric person = (TeacherGeneric) item;
            String name = person.getDes() == null ? "" : person.getDes().toLowerCase(Locale.ROOT);
            String code = person.getCode() == null ? "" : person.getCode().toLowerCase(Locale.ROOT);
            if (name.contains(query) || code.contains(query)) {
                screen.shownItems.add(item);
            }
        }
        screen.adapter.notifyDataSetChanged();
    }
}
