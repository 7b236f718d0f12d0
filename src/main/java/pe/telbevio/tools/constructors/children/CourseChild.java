/*
 * Bundles a child's cod, nom, apePat, apeMat, grade and section with an ArrayList of
 * CourseChildCur items. There is no no-argument constructor, so every instance starts from the
 * full argument list.
 */
package pe.telbevio.tools.constructors.children;

import java.util.ArrayList;

public class CourseChild {

    private String cod;
    private String nom;
    private String apePat;
    private String apeMat;
    private String grade;
    private String section;
    /**
     * The constructor, getter and setter all pass this ArrayList by reference. Adding to the list
     * returned by getObjListCurHorFamCur changes this object, and a null passed in stays null.
     */
    private ArrayList<CourseChildCur> objListCurHorFamCur;

    /**
     * The first six parameters are all Strings, so arguments passed in the wrong order, such as
     * apeMat before apePat, compile without error.
     */
    public CourseChild(String cod, String nom, String apePat, String apeMat, String grade, String section, ArrayList<CourseChildCur> objListCurHorFamCur) {
        this.cod = cod;
        this.nom = nom;
        this.apePat = apePat;
        this.apeMat = apeMat;
        this.grade = grade;
        this.section = section;
        this.objListCurHorFamCur = objListCurHorFamCur;
    }

    public String getApeMat() {
        return apeMat;
    }

    public String getApePat() {
        return apePat;
    }

    public String getCod() {
        return cod;
    }

    public String getGrade() {
        return grade;
    }

    public String getNom() {
        return nom;
    }

    public ArrayList<CourseChildCur> getObjListCurHorFamCur() {
        return objListCurHorFamCur;
    }

    public String getSection() {
        return section;
    }

    public void setApeMat(String apeMat) {
        this.apeMat = apeMat;
    }

    public void setApePat(String apePat) {
        this.apePat = apePat;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public void setObjListCurHorFamCur(ArrayList<CourseChildCur> objListCurHorFamCur) {
        this.objListCurHorFamCur = objListCurHorFamCur;
    }

    public void setSection(String section) {
        this.section = section;
    }
}
