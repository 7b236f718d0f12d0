package publicationutils;

import java.text.SimpleDateFormat;
import java.util.List;

import pe.telbevio.tools.constructors.publications.PublicationManagementAcademic;
import pe.telbevio.tools.constructors.publications.PublicationsType;

/**
 * Builds the dated entries a publication list shows.
 */
public final class PublicationHelper {

    private PublicationHelper() {
    }

    /** Adds the publication under the date it is ordered by (0 creation, 1 start, 2 end). */
    public static void addPublication(int typeDate, PublicationManagementAcademic publication,
            SimpleDateFormat format, List<PublicationsType> list) {
        list.add(new PublicationsType(typeDate, publication, format));
    }
}
