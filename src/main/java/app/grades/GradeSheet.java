/*
 * Holds one grade sheet as Gson maps it from JSON. Each @Expose field is bound to the key in its
 * @SerializedName, so renaming a Java field keeps parsing working but changing a key string breaks
 * it. Scalar settings, a CurriculumCourse, a CourseCompetenceInfo, a SelectOption list and lists
 * of StudentGrade and StudentNoteRecord sit side by side, and no links are kept between them.
 * Beyond plain accessors, getLisNotCon creates its list on first use and getType trims the first
 * character of TipNot.
 */
package app.grades;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GradeSheet {

    /**
     * Primitive fields keep their Java defaults (false, 0, 0.0) when the JSON omits their key, so
     * a missing value cannot be told apart from a real zero or false.
     */
    @Expose
    @SerializedName("CalMan")
    private boolean calMan;

    @Expose
    @SerializedName("CanDec")
    private int canDec;

    @Expose
    @SerializedName("ObjCurAsiRes")
    private CurriculumCourse courseAsi;

    @Expose
    @SerializedName("LisNotCon")
    private ArrayList<SelectOption> lisNotCon;

    @Expose
    @SerializedName("NotMax")
    private double notMax;

    @Expose
    @SerializedName("NotMaxEquDir")
    private int notMaxEquDir;

    /**
     * Like every object field here, the *Tex strings stay null when their key is absent.
     */
    @Expose
    @SerializedName("NotMaxTex")
    private String notMaxTex;

    @Expose
    @SerializedName("NotMin")
    private double notMin;

    @Expose
    @SerializedName("NotMinApr")
    private double notMinApr;

    @Expose
    @SerializedName("NotMinAprEquDir")
    private int notMinAprEquDir;

    @Expose
    @SerializedName("NotMinAprTex")
    private String notMinAprTex;

    @Expose
    @SerializedName("NotMinEquDir")
    private int notMinEquDir;

    @Expose
    @SerializedName("NotMinTex")
    private String notMinTex;

    @Expose
    @SerializedName("ObjComCur")
    private CourseCompetenceInfo objComCur;

    /**
     * Starts as null, the same as the other list. getObjListAluCicLec and getObjListNotCur return
     * null, not an empty list, when the JSON lacks the key.
     */
    @Expose
    @SerializedName("ObjListAluCicLec")
    private List<StudentGrade> objListAluCicLec = null;

    @Expose
    @SerializedName("ObjListNotCur")
    private List<StudentNoteRecord> objListNotCur;

    @Expose
    @SerializedName("TipNot")
    private String tipNot;

    @Expose
    @SerializedName("TotDig")
    private int totDig;


    public boolean getCalMan() {
        return calMan;
    }

    public int getCanDec() {
        return canDec;
    }

    public CurriculumCourse getCourseAsi() {
        return courseAsi;
    }

    /**
     * Creates and stores an empty list the first time it finds none, so callers may add to the
     * returned list and later calls see those additions. A list passed to setLisNotCon replaces
     * it, and that includes null.
     */
    public ArrayList<SelectOption> getLisNotCon(){
        if(lisNotCon == null)
            lisNotCon = new ArrayList<>();
        return lisNotCon;
    }

    public double getNotMax() {
        return notMax;
    }

    public int getNotMaxEquDir() {
        return notMaxEquDir;
    }

    public String getNotMaxTex() {
        return notMaxTex;
    }

    public double getNotMin() {
        return notMin;
    }

    public double getNotMinApr() {
        return notMinApr;
    }

    public int getNotMinAprEquDir() {
        return notMinAprEquDir;
    }

    public String getNotMinAprTex() {
        return notMinAprTex;
    }

    public int getNotMinEquDir() {
        return notMinEquDir;
    }

    public String getNotMinTex() {
        return notMinTex;
    }

    public CourseCompetenceInfo getObjComCur() {
        return objComCur;
    }

    public List<StudentGrade> getObjListAluCicLec() {
        return objListAluCicLec;
    }

    public List<StudentNoteRecord> getObjListNotCur() {
        return objListNotCur;
    }

    public String getTipNot() {
        return tipNot;
    }

    public int getTotDig() {
        return totDig;
    }

    /**
     * Returns TipNot without its first character, so "_CUALITATIVO" gives "CUALITATIVO". It
     * returns an empty string when TipNot is null.
     */
    public String getType(){
        if(getTipNot() == null){
            return "";
        }
        
        return getTipNot().substring(1);
    }

    public void setCalMan(boolean calMan) {
        this.calMan = calMan;
    }

    public void setCanDec(int canDec) {
        this.canDec = canDec;
    }

    public void setCourseAsi(CurriculumCourse courseAsi) {
        this.courseAsi = courseAsi;
    }

    public void setLisNotCon(ArrayList<SelectOption> lisNotCon) {
        this.lisNotCon = lisNotCon;
    }

    public void setNotMax(double notMax) {
        this.notMax = notMax;
    }

    public void setNotMaxEquDir(int notMaxEquDir) {
        this.notMaxEquDir = notMaxEquDir;
    }

    public void setNotMaxTex(String notMaxTex) {
        this.notMaxTex = notMaxTex;
    }

    public void setNotMin(double notMin) {
        this.notMin = notMin;
    }

    public void setNotMinApr(double notMinApr) {
        this.notMinApr = notMinApr;
    }

    public void setNotMinAprEquDir(int notMinAprEquDir) {
        this.notMinAprEquDir = notMinAprEquDir;
    }

    public void setNotMinAprTex(String notMinAprTex) {
        this.notMinAprTex = notMinAprTex;
    }

    public void setNotMinEquDir(int notMinEquDir) {
        this.notMinEquDir = notMinEquDir;
    }

    public void setNotMinTex(String notMinTex) {
        this.notMinTex = notMinTex;
    }

    public void setObjComCur(CourseCompetenceInfo objComCur) {
        this.objComCur = objComCur;
    }

    public void setObjListAluCicLec(List<StudentGrade> objListAluCicLec) {
        this.objListAluCicLec = objListAluCicLec;
    }

    public void setObjListNotCur(List<StudentNoteRecord> objListNotCur) {
        this.objListNotCur = objListNotCur;
    }

    public void setTipNot(String tipNot) {
        this.tipNot = tipNot;
    }

    public void setTotDig(int totDig) {
        this.totDig = totDig;
    }
}
