/*
 * Pairs a publication with a choice of which of its dates to order by, so that lists of these
 * wrappers sort through compareTo, newest first. Each wrapper also carries a SimpleDateFormat and
 * a tal flag, which this class only stores and returns.
 */
package pe.telbevio.tools.constructors.publications;

import app.helper.AppHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PublicationsType implements Comparable<PublicationsType> {

    /**
     * compareTo tests the literals 1 and 2, which equal TYPE_DATE_START and TYPE_DATE_END; any
     * other value, including TYPE_DATE_CREATION, selects fecPub.
     */
    public final static int TYPE_DATE_CREATION = 0;
    public final static int TYPE_DATE_START = 1;
    public final static int TYPE_DATE_END = 2;

    public final static String TYPE_ASSIGNED_SECTION = "_SECCION";
    public final static String TYPE_ASSIGNED_STUDENT = "_ALUMNO";

    public final static int TYPE_SUBJECT_NAME = 0;
    public final static int TYPE_SUBJECT_COURSE = 1;

    private SimpleDateFormat format;
    private PublicationManagementAcademic publication;
    private int typeDate;
    private boolean tal;

    public PublicationsType(int typeDate, PublicationManagementAcademic publication, SimpleDateFormat format, boolean tal) {
        this.typeDate = typeDate;
        this.format = format;
        this.publication = publication;
        this.tal = tal;
    }

    /**
     * Same as the four-argument constructor with tal set to false.
     */
    public PublicationsType(int typeDate, PublicationManagementAcademic publication, SimpleDateFormat format) {
        this.typeDate = typeDate;
        this.format = format;
        this.publication = publication;
        this.tal = false;
    }

    // Sorts by the selected date, most recent first
    @Override
    public int compareTo(PublicationsType o) {

        // Each side uses its own typeDate, so two wrappers with different typeDate values compare
        // different date fields.
        String date1 = typeDate ==1 ? publication.getFecIni():
                typeDate == 2 ? publication.getFecFin():publication.getFecPub();
        String date2 = o.getTypeDate() == 1 ? o.getPublication().getFecIni():
                o.getTypeDate() == 2 ? o.getPublication().getFecFin():o.getPublication().getFecPub();

        // Here startDate is this wrapper's date and endDate is the other wrapper's date; they do
        // not form a range.
        Date startDate = AppHelper.parseFlexibleDate(date1);
        Date endDate = AppHelper.parseFlexibleDate(date2);
        // A date that parseFlexibleDate returns as null sorts after any parsed date. If this date
        // is null and the other is not, the result is 1; if only the other is null, it is -1; if
        // both are null, it is 0.
        if (startDate == null || endDate == null) {
            return startDate == null ? (endDate == null ? 0 : 1) : -1;
        }

        // The arguments are passed in reverse order to give descending order. For example, if this
        // date is 1000 ms and the other is 2000 ms, Long.compare(2000, 1000) returns 1, so this
        // wrapper sorts after the later one.
        return Long.compare(endDate.getTime(), startDate.getTime());
    }

    public SimpleDateFormat getFormat() {
        return format;
    }

    public PublicationManagementAcademic getPublication() {
        return publication;
    }

    public int getTypeDate() {
        return typeDate;
    }

    public boolean isTal() {
        return tal;
    }

    public void setFormat(SimpleDateFormat format) {
        this.format = format;
    }

    public void setPublication(PublicationManagementAcademic publication) {
        this.publication = publication;
    }

    public void setTal(boolean tal) {
        this.tal = tal;
    }

    public void setTypeDate(int typeDate) {
        this.typeDate = typeDate;
    }
}
