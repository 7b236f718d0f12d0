package app.database;

import android.content.Context;

import androidx.core.util.Consumer;

import java.util.ArrayList;

import pe.telbevio.modules.http.request.config.SchoolHeader;

/**
 * The menu entries of the signed-in user (one SchoolHeader per module code, with the module's
 * title and subtitle), filled when the main menu loads. Screens read their title from here
 * (ViewFinder's module-title loaders). The other names are the same list.
 */
public final class AcademicConstants {

    /** The menu entries; replaced as a whole when an approved menu response arrives. */
    public static final ArrayList<SchoolHeader> menuItems = new ArrayList<>();

    public static final ArrayList<SchoolHeader> items = menuItems;
    public static final ArrayList<SchoolHeader> ITEMS = menuItems;
    public static final ArrayList<SchoolHeader> entries = menuItems;
    public static final ArrayList<SchoolHeader> values = menuItems;
    public static final ArrayList<SchoolHeader> list = menuItems;
    public static final ArrayList<SchoolHeader> screens = menuItems;
    public static final ArrayList<SchoolHeader> codes = menuItems;
    public static final ArrayList<SchoolHeader> menuIds = menuItems;

    private AcademicConstants() {
    }

    /**
     * The entry for a module code, preferring one stored for the given school/person id; null
     * when the menu holds no entry with that code.
     */
    public static SchoolHeader find(String schoolId, String code) {
        SchoolHeader found = null;
        synchronized (menuItems) {
            for (SchoolHeader header : menuItems) {
                if (code != null && code.equals(header.getCode())) {
                    if (schoolId != null && schoolId.equals(header.getIdSchool())) {
                        return header;
                    }
                    if (found == null) {
                        found = header;
                    }
                }
            }
        }
        return found;
    }

    /** Gives the module's title to onTitle when the menu holds the code; otherwise nothing. */
    public static void initialize(Context context, String schoolId, String code, Consumer<String> onTitle) {
        SchoolHeader header = find(schoolId, code);
        if (header != null) {
            onTitle.accept(header.getTit());
        }
    }
}
