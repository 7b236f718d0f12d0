package helpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import pe.telbevio.tools.constructors.publications.PublicationManagementAcademic;
import pe.telbevio.tools.constructors.publications.PublicationsType;

/** Builds the rows of a publications list. */
public final class PublicationEntries {

    private PublicationEntries() {
    }

    /** Adds the publication as a row of the given type (0 publication, 1 task, 2 task deadline). */
    public static void add(int type, PublicationManagementAcademic publication, SimpleDateFormat timeFormat,
                           ArrayList<PublicationsType> rows) {
        rows.add(new PublicationsType(type, publication, timeFormat));
    }
}
