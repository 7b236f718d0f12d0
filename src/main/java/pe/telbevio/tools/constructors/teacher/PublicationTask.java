/*
 * Wraps a publication together with a DateFormat so that lists of them can be sorted by the
 * publication's end date.
 */
package pe.telbevio.tools.constructors.teacher;

import app.helper.AppHelper;

import java.text.DateFormat;
import java.util.Date;

import pe.telbevio.tools.constructors.managementAcademic.PublicationManagementAcademic;

public class PublicationTask implements  Comparable<PublicationTask>{
    @Override
    public int compareTo(PublicationTask o) {
        String s=this.getPublication().getFecFin();
        String e=o.getPublication().getFecFin();
        // A date that does not parse counts as the earliest, so it sorts last.
        Date first = AppHelper.parseFlexibleDate(s);
        Date last = AppHelper.parseFlexibleDate(e);
        long firstDate = first != null ? first.getTime() : Long.MIN_VALUE;
        long finalDate = last != null ? last.getTime() : Long.MIN_VALUE;

        // The operands are swapped, which gives descending order. If this parses to 1,000 ms and o
        // to 2,000 ms, finalDate exceeds firstDate, the result is positive and o sorts first. Two
        // unparseable dates compare equal.
        return Long.compare(finalDate,firstDate);
    }

    public static final int TYPE_STUDENT=0,TYPE_TEACHER=1;
    private DateFormat format;
    private PublicationManagementAcademic publication;

    /**
     * Both values are stored as given; compareTo reads only the publication, so it must be
     * non-null before sorting.
     */
    public PublicationTask(DateFormat format, PublicationManagementAcademic publication) {
        this.format = format;
        this.publication = publication;
    }

    public DateFormat getFormat() {
        return format;
    }

    public PublicationManagementAcademic getPublication() {
        return publication;
    }

    public void setFormat(DateFormat format) {
        this.format = format;
    }

    public void setPublication(PublicationManagementAcademic publication) {
        this.publication = publication;
    }
}
