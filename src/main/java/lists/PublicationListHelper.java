package lists;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import pe.telbevio.tools.constructors.publications.PublicationManagementAcademic;
import pe.telbevio.tools.constructors.publications.PublicationsType;

/**
 * Builds the day entries a publication gives in the publications calendar.
 */
public final class PublicationListHelper {

    private PublicationListHelper() {
    }

    /**
     * Adds the publication's entry of the given kind (0 its publication date, 1 its start, 2 its
     * end), with its time shown in timeFormat.
     */
    public static void addType(int type, PublicationManagementAcademic publication, SimpleDateFormat timeFormat, ArrayList<PublicationsType> types) {
        types.add(new PublicationsType(type, publication, timeFormat));
    }
}
