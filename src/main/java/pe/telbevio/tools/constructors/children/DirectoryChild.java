/*
 * Holds one entry identified by idGesAca, with a title, details, a course, an int attach, a photo
 * URL and a seen flag. typeGes is not a constructor parameter: it is fixed to "_AGENDA" at
 * construction and changes only through setTypeGes.
 */
package pe.telbevio.tools.constructors.children;

public class DirectoryChild {

    private String idGesAca;
    /**
     * Every constructed instance starts with "_AGENDA" here, whatever the other arguments are.
     */
    private String typeGes;
    private String title;
    private String details;
    private String course;
    private int attach;
    private String urlFot;
    private boolean seen;

    /**
     * Takes seven arguments and sets typeGes last. For example, new DirectoryChild("1", "t", "d",
     * "c", 0, null, false) gives getTypeGes() "_AGENDA", getAttach() 0 and getUrlFot() null.
     */
    public DirectoryChild(String idGesAca, String title, String details, String course, int attach, String urlFot, boolean seen) {
        this.idGesAca = idGesAca;
        this.title = title;
        this.details = details;
        this.course = course;
        this.attach = attach;
        this.urlFot = urlFot;
        this.seen = seen;
        this.typeGes = "_AGENDA";
    }

    public int getAttach() {
        return attach;
    }

    public String getCourse() {
        return course;
    }

    public String getDetails() {
        return details;
    }

    public String getIdGesAca() {
        return idGesAca;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeGes() {
        return typeGes;
    }

    public String getUrlFot() {
        return urlFot;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setAttach(int attach) {
        this.attach = attach;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setIdGesAca(String idGesAca) {
        this.idGesAca = idGesAca;
    }

    /**
     * Only toggles the stored flag and leaves every other field unchanged.
     */
    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeGes(String typeGes) {
        this.typeGes = typeGes;
    }

    public void setUrlFot(String urlFot) {
        this.urlFot = urlFot;
    }
}
