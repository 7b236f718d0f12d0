package app.attendance.ui;

/** A student row of the daily-conduct ("owl") register: who it is and the conduct set for the day. */
public class OwlItem {
    public String enrollmentId;
    public String code;
    public String name;
    public String lastName;
    public String motherLastName;
    public String sex;
    public String conditionId;
    public String conditionTypeId;
    public String conditionType;
    public String observation;
    public String comment;
    public String conductId;
    /** The hour (class period) the conduct is registered for, and its register table id. */
    public String hour;
    public String tabId;

    public OwlItem() {
    }
}
