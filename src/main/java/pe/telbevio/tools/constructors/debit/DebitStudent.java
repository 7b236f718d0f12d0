/*
 * Sits at the top of a per-student grouping of charges. Each student holds a list of
 * DebitStudentByYear entries, each of those holds DebitStudentTypeMoney entries, and each of those
 * holds Debit objects. The student's identity and display fields are plain mutable values kept
 * beside that list.
 */
package pe.telbevio.tools.constructors.debit;

import java.util.ArrayList;

public class DebitStudent {
    private String code;
    private String name;
    private String lasName1;
    private String lastName2;
    private String section;
    private boolean hasPhoto;
    private int sex;
    private ArrayList<DebitStudentByYear> debitByYear;

    /**
     * Stores the given list itself rather than a copy, so later changes made through the caller's
     * reference show up here. Passing null leaves the list null.
     */
    public DebitStudent(String code, String name, String lasName1, String lastName2, String section, boolean hasPhoto, int sex, ArrayList<DebitStudentByYear> debitByYear) {
        this.code = code;
        this.name = name;
        this.lasName1 = lasName1;
        this.lastName2 = lastName2;
        this.section = section;
        this.hasPhoto = hasPhoto;
        this.sex = sex;
        this.debitByYear = debitByYear;
    }

    /**
     * Starts with an empty list so callers can add year entries through getDebitByYear without a
     * null check.
     */
    public DebitStudent(String code, String name, String lasName1, String lastName2, String section, boolean hasPhoto, int sex) {
        this.code = code;
        this.name = name;
        this.lasName1 = lasName1;
        this.lastName2 = lastName2;
        this.section = section;
        this.hasPhoto = hasPhoto;
        this.sex = sex;
        this.debitByYear = new ArrayList<DebitStudentByYear>();
    }

    public String getCode() {
        return code;
    }

    /**
     * Returns the live list, not a copy. Adding to it is how this student's yearly groups are
     * filled.
     */
    public ArrayList<DebitStudentByYear> getDebitByYear() {
        return debitByYear;
    }

    public String getLasName1() {
        return lasName1;
    }

    public String getLastName2() {
        return lastName2;
    }

    public String getName() {
        return name;
    }

    public String getSection() {
        return section;
    }

    public int getSex() {
        return sex;
    }

    public boolean isHasPhoto() {
        return hasPhoto;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Replaces the whole list reference, so lists obtained earlier from the getter are no longer
     * attached.
     */
    public void setDebitByYear(ArrayList<DebitStudentByYear> debitByYear) {
        this.debitByYear = debitByYear;
    }

    public void setHasPhoto(boolean hasPhoto) {
        this.hasPhoto = hasPhoto;
    }

    public void setLasName1(String lasName1) {
        this.lasName1 = lasName1;
    }

    public void setLastName2(String lastName2) {
        this.lastName2 = lastName2;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
