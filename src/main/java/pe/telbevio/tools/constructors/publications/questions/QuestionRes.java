/*
 * Holds the same twelve values as ExamStudent, with the same names and types, but defines no
 * ordering. All the getters and setters do nothing more than read or replace a field. No value is
 * validated or parsed here: dates and tieExa stay strings, and notMos is a raw double.
 */
package pe.telbevio.tools.constructors.publications.questions;

public class QuestionRes {
    /**
     * These first four fields have no access modifier, so other classes in this package can read
     * and assign them directly without going through the setters.
     */
    String idGesCon;
    String gesCon;
    String fecIni;
    String fecFin;
    private String fecIniExa;
    private String fecFinExa;
    private String tieExa;
    private boolean verRes;
    private boolean notSinCom;
    private double notMos;
    private boolean empExa;
    private String res;

    /**
     * Stores each argument unchanged. The parameter order matches the field order, which is the
     * same as ExamStudent's constructor.
     */
    public QuestionRes(String idGesCon, String gesCon, String fecIni, String fecFin, String fecIniExa, String fecFinExa, String tieExa, boolean verRes, boolean notSinCom, double notMos, boolean empExa, String res) {
        this.idGesCon = idGesCon;
        this.gesCon = gesCon;
        this.fecIni = fecIni;
        this.fecFin = fecFin;
        this.fecIniExa = fecIniExa;
        this.fecFinExa = fecFinExa;
        this.tieExa = tieExa;
        this.verRes = verRes;
        this.notSinCom = notSinCom;
        this.notMos = notMos;
        this.empExa = empExa;
        this.res = res;
    }

    public String getFecFin() {
        return fecFin;
    }

    public String getFecFinExa() {
        return fecFinExa;
    }

    public String getFecIni() {
        return fecIni;
    }

    public String getFecIniExa() {
        return fecIniExa;
    }

    public String getGesCon() {
        return gesCon;
    }

    public String getIdGesCon() {
        return idGesCon;
    }

    public double getNotMos() {
        return notMos;
    }

    public String getRes() {
        return res;
    }

    public String getTieExa() {
        return tieExa;
    }

    public boolean isEmpExa() {
        return empExa;
    }

    public boolean isNotSinCom() {
        return notSinCom;
    }

    public boolean isVerRes() {
        return verRes;
    }

    public void setEmpExa(boolean empExa) {
        this.empExa = empExa;
    }

    public void setFecFin(String fecFin) {
        this.fecFin = fecFin;
    }

    public void setFecFinExa(String fecFinExa) {
        this.fecFinExa = fecFinExa;
    }

    public void setFecIni(String fecIni) {
        this.fecIni = fecIni;
    }

    public void setFecIniExa(String fecIniExa) {
        this.fecIniExa = fecIniExa;
    }

    public void setGesCon(String gesCon) {
        this.gesCon = gesCon;
    }

    public void setIdGesCon(String idGesCon) {
        this.idGesCon = idGesCon;
    }

    public void setNotMos(double notMos) {
        this.notMos = notMos;
    }

    public void setNotSinCom(boolean notSinCom) {
        this.notSinCom = notSinCom;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public void setTieExa(String tieExa) {
        this.tieExa = tieExa;
    }

    public void setVerRes(boolean verRes) {
        this.verRes = verRes;
    }
}
