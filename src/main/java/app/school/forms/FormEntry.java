package app.school.forms;

/**
 * The sheet being edited on the declaration screen: its id, the person it belongs to, its date
 * and whether it has been sent.
 */
public class FormEntry {
    public String id;
    public String personId;
    public String date;
    public boolean sent;

    public FormEntry() {
    }

    public FormEntry(String id, String personId, String date, boolean sent) {
        this.id = id;
        this.personId = personId;
        this.date = date;
        this.sent = sent;
    }
}
