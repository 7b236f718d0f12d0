/*
 * Holds one student's task record and orders records alphabetically by desAlu. Scores, dates and
 * ids are kept as strings, canRes is an int, and tipNot holds a ScoreType. compareTo compares the
 * trimmed desAlu of both records after each is rewritten by AppHelper.toTitleCase. Every other
 * member just reads or replaces a field.
 */
package pe.telbevio.tools.constructors.publications.tasks;

import app.tasks.ScoreType;

import app.helper.AppHelper;

public class Student implements Comparable<Student> {
    private String idGesAcaAsi;
    private String punObt;
    private ScoreType tipNot;
    private String idGesAca;
    private String codeAlu;
    private String desAlu;
    private String idAluCicLec;
    private String gra;
    private String sec;
    private String fecRes;
    /**
     * A primitive int, so it defaults to 0 and cannot be null, unlike the string fields around it.
     */
    private int canRes;
    private String fecCal;

    /**
     * desAlu must be non-null on both records, because trim() is called on it directly. Trimming
     * first makes "  Ana" and "Ana" produce the same input to toTitleCase. The final
     * String.compareTo is case-sensitive and works by UTF-16 code unit, so the order depends on
     * how toTitleCase rewrites each name.
     */
    @Override
    public int compareTo(Student o) {
        return AppHelper.toTitleCase(getDesAlu().trim()).compareTo(AppHelper.toTitleCase(o.getDesAlu().trim()));
    }

    /**
     * tipNot is kept as the given ScoreType reference. All other arguments are stored
     * unchanged.
     */
    public Student(String idGesAcaAsi, String punObt, ScoreType tipNot, String idGesAca, String codeAlu, String desAlu, String idAluCicLec, String gra, String sec, String fecRes, int canRes, String fecCal) {
        this.idGesAcaAsi = idGesAcaAsi;
        this.punObt = punObt;
        this.tipNot = tipNot;
        this.idGesAca = idGesAca;
        this.codeAlu = codeAlu;
        this.desAlu = desAlu;
        this.idAluCicLec = idAluCicLec;
        this.gra = gra;
        this.sec = sec;
        this.fecRes = fecRes;
        this.canRes = canRes;
        this.fecCal = fecCal;
    }

    public int getCanRes() {
        return canRes;
    }

    public String getCodeAlu() {
        return codeAlu;
    }

    public String getDesAlu() {
        return desAlu;
    }

    public String getFecCal() {
        return fecCal;
    }

    public String getFecRes() {
        return fecRes;
    }

    public String getGra() {
        return gra;
    }

    public String getIdAluCicLec() {
        return idAluCicLec;
    }

    public String getIdGesAca() {
        return idGesAca;
    }

    public String getIdGesAcaAsi() {
        return idGesAcaAsi;
    }

    public String getPunObt() {
        return punObt;
    }

    public String getSec() {
        return sec;
    }

    public ScoreType getTipNot() {
        return tipNot;
    }

    public void setCanRes(int canRes) {
        this.canRes = canRes;
    }

    public void setCodeAlu(String codeAlu) {
        this.codeAlu = codeAlu;
    }

    public void setDesAlu(String desAlu) {
        this.desAlu = desAlu;
    }

    public void setFecCal(String fecCal) {
        this.fecCal = fecCal;
    }

    public void setFecRes(String fecRes) {
        this.fecRes = fecRes;
    }

    public void setGra(String gra) {
        this.gra = gra;
    }

    public void setIdAluCicLec(String idAluCicLec) {
        this.idAluCicLec = idAluCicLec;
    }

    public void setIdGesAca(String idGesAca) {
        this.idGesAca = idGesAca;
    }

    public void setIdGesAcaAsi(String idGesAcaAsi) {
        this.idGesAcaAsi = idGesAcaAsi;
    }

    public void setPunObt(String punObt) {
        this.punObt = punObt;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public void setTipNot(ScoreType tipNot) {
        this.tipNot = tipNot;
    }
}
