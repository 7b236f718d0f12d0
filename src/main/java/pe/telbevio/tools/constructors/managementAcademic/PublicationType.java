/*
 * Wraps a publication so that collections of them sort by date, newest first. typeDate chooses
 * which of the publication's three date strings compareTo reads. It is read for this item and
 * separately for the other item, and both strings are parsed with AppHelper.parseFlexibleDate
 * before comparing. The publication and the format are held as given and can be replaced through
 * setters.
 */
package pe.telbevio.tools.constructors.managementAcademic;

import app.helper.AppHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PublicationType implements Comparable<PublicationType> {

    public static final String TYPE_ASSIGNED_SECTION = "_SECCION";
    public static final String TYPE_ASSIGNED_STUDENT = "_ALUMNO";
    public static final int TYPE_SUBJECT_NAME = 0;
    public static final int TYPE_SUBJECT_COURSE = 1;

    public static final int TYPE_DATE_CREATION = 0;
    public static final int TYPE_DATE_START = 1;
    public static final int TYPE_DATE_END = 2;
    private SimpleDateFormat format;
    /**
     * A null publication makes compareTo throw NullPointerException.
     */
    private PublicationManagementAcademic publication;
    /**
     * Values other than TYPE_DATE_START and TYPE_DATE_END, including TYPE_DATE_CREATION, select
     * fecPub.
     */
    private int typeDate;

    /**
     * Each side uses its own typeDate. In a list that mixes them, one item's start date is
     * compared directly with another's end or publication date.
     */
    @Override
    public int compareTo(PublicationType o) {
        String date=  "";
        String dateO=  "";
        if (typeDate == TYPE_DATE_START){
            date =  this.publication.getFecIni();
        }else if (typeDate == TYPE_DATE_END){
            date =  this.publication.getFecFin();
        }else {
            date =  this.publication.getFecPub();
        }

        if (o.getTypeDate() == TYPE_DATE_START){
            dateO =  o.getPublication().getFecIni();
        }else if (o.getTypeDate() == TYPE_DATE_END){
            dateO =  o.getPublication().getFecFin();
        }else {
            dateO =  o.getPublication().getFecPub();
        }
        Date parsed =  AppHelper.parseFlexibleDate(date);
        Date parsedO =  AppHelper.parseFlexibleDate(dateO);
        // A date that parses to null becomes Long.MIN_VALUE, which places it after every parsed
        // date. With time = MIN_VALUE and otherTime = 2000, Long.compare(2000, MIN_VALUE) is
        // positive. Two unparseable dates compare equal.
        long time =  parsed != null ? parsed.getTime() : Long.MIN_VALUE;
        long otherTime =  parsedO != null ? parsedO.getTime() : Long.MIN_VALUE;
        // The arguments are reversed so later dates sort first. With time = 1000 and otherTime = 2000 the
        // result is positive, and this item goes after o. Long.compare avoids the overflow that a
        // subtraction cast to int could cause.
        return Long.compare(otherTime,time);
    }

    public PublicationType(int typeDate, PublicationManagementAcademic publication, SimpleDateFormat f) {
        this.typeDate = typeDate;
        this.format = f;
        this.publication = publication;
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

    public void setFormat(SimpleDateFormat format) {
        this.format = format;
    }

    public void setPublication(PublicationManagementAcademic publication) {
        this.publication = publication;
    }

    public void setTypeDate(int typeDate) {
        this.typeDate = typeDate;
    }
}
