/*
 * Holds a task for a course: a course value, the task detail, and start and end dates, all as
 * unparsed strings, so no date order or format is checked.
 */
package pe.telbevio.tools.constructors;

public class TaskCourse {

    private String courseIdEnc;
    private String dateEnd;
    private String dateInit;
    private String detailTask;


    public TaskCourse(String courseName, String detaiTask, String dateInit, String dateEnd) {
        // The value passed as courseName is stored in courseIdEnc, and getCourseName and
        // setCourseName read and write that same field.
        this.courseIdEnc = courseName;
        this.detailTask = detaiTask;
        this.dateInit = dateInit;
        this.dateEnd = dateEnd;
    }

    public String getCourseName() {
        return courseIdEnc;
    }

    public String getDateEnd() {
        return dateEnd;
    }

    public String getDateInit() {
        return dateInit;
    }

    public String getDetailTask() {
        return detailTask;
    }

    public void setCourseName(String courseName) {
        this.courseIdEnc = courseName;
    }

    public void setDateEnd(String dateEnd) {
        this.dateEnd = dateEnd;
    }

    public void setDateInit(String dateInit) {
        this.dateInit = dateInit;
    }

    public void setDetailTask(String detailTask) {
        this.detailTask = detailTask;
    }
}
