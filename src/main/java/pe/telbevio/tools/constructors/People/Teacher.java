/*
 * Extends People with a numeric person id, a tutor flag, an areas string and a profile image link,
 * all kept as given and changeable through setters. Everything else, including the name-based
 * ordering, comes from People.
 */
package pe.telbevio.tools.constructors.People;

public class Teacher extends People {

    private int inIdPerson;
    private boolean tutor;
    private String stAreas;
    private String urlImageProfile;

    public Teacher(String idPerEnc, int inIdPerson, String stCode, String stLastName1, String stLastName2, String stName,
                   String stDescription, String stSex, String stAreas, String stDateUpdate,
                   String urlImageProfile, boolean tutor) {
        // This constructor takes the surnames before the given name and reorders them for People.
        // It takes no role, so every Teacher built here gets the literal role PROFESOR.
        super(idPerEnc, stCode, stName, stLastName1, stLastName2, stDescription, stSex, "PROFESOR", stDateUpdate);
        this.inIdPerson = inIdPerson;
        this.stAreas = stAreas;
        this.urlImageProfile = urlImageProfile;
        this.tutor = tutor;
    }


    public int getInIdPerson() {
        return inIdPerson;
    }

    public String getStAreas() {
        return stAreas;
    }

    public String getUrlImageProfile() {
        return urlImageProfile;
    }

    public boolean isTutor() {
        return tutor;
    }

    public void setInIdPerson(int inIdPerson) {
        this.inIdPerson = inIdPerson;
    }

    public void setStAreas(String stAreas) {
        this.stAreas = stAreas;
    }

    public void setTutor(boolean tutor) {
        this.tutor = tutor;
    }

    public void setUrlImageProfile(String urlImageProfile) {
        this.urlImageProfile = urlImageProfile;
    }
}
