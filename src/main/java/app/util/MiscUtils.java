package app.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** String building for request URLs and list setup for the declaration screens. */
public final class MiscUtils {

    private MiscUtils() {
    }

    /** Appends base then path to builder and returns the whole text. */
    public static String concat(StringBuilder builder, String base, String path) {
        builder.append(base);
        builder.append(path);
        return builder.toString();
    }

    /** Gives the list a vertical layout manager so that its adapter's rows are laid out. */
    public static void setupList(RecyclerView list) {
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
    }
}
