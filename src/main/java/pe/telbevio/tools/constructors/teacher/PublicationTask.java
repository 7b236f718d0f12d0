package pe.telbevio.tools.constructors.teacher;

import app.helper.AppHelper;

import java.text.DateFormat;

import pe.telbevio.tools.constructors.managementAcademic.PublicationManagementAcademic;

/**
 * Ordered by the end date (getFecFin) of the wrapped publication, latest first. Both dates are
 * parsed again on every comparison.
 */
public class PublicationTask implements  Comparable<PublicationTask>{
    @Override
    public int compareTo(PublicationTask o) {
        String s=this.getPublication().getFecFin();
        String e=o.getPublication().getFecFin();
        long firstDate = AppHelper.parseFlexibleDate(s).getTime();
        long finalDate = AppHelper.parseFlexibleDate(e).getTime();

        // Arguments are reversed to sort descending. If this ends at 2000 ms and o at 1000 ms, the
        // result is -1, so this comes first.
        return Long.compare(finalDate,firstDate);
    }

    public static final int TYPE_STUDENT=0,TYPE_TEACHER=1;
    private DateFormat format;
    private PublicationManagementAcademic publication;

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
