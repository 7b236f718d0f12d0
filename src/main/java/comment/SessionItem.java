package comment;

/**
 * One tutoring session of a student: its id, date and the comment written for it.
 */
public final class SessionItem {
    public String id;
    public String date;
    public String comment;

    public SessionItem(String id, String date, String comment) {
        this.id = id;
        this.date = date;
        this.comment = comment;
    }
}
