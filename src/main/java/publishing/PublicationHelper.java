package publishing;

import java.text.SimpleDateFormat;
import java.util.List;

import pe.telbevio.tools.constructors.publications.PublicationManagementAcademic;
import pe.telbevio.tools.constructors.publications.PublicationsType;

/**
 * Helpers for publication lists: wrap a publication as a list row of a given type.
 */
public final class PublicationHelper {
    private PublicationHelper() {
    }

    /** Adds the publication as a row of the given type (0 notice, 1 task), dated with format. */
    public static void addTyped(int type, PublicationManagementAcademic publication, SimpleDateFormat format,
                                List<PublicationsType> rows) {
        rows.add(new PublicationsType(type, publication, format));
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }
}
