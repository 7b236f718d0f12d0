/*
 * Holds one exam entry as strings, booleans and a double, and sorts entries by exam start date
 * with the latest first. compareTo parses fecIniExa on both sides through
 * AppHelper.parseFlexibleDate and compares the millisecond values. If either string fails to parse
 * to a Date, the pair counts as equal. No other field takes part in ordering, so equals and
 * hashCode stay the Object defaults.
 */
package pe.telbevio.tools.constructors.publications.exams;

import app.helper.AppHelper;

import java.util.Date;

public class ExamStudent implements Comparable<ExamStudent> {
    private String idGesCon;
    private String gesCon;
    private String fecIni;
    private String fecFin;
    private String fecIniExa;
    private String fecFinExa;
    private String tieExa;
    private boolean verRes;
    private boolean notSinCom;
    private double notMos;
    private boolean empExa;
    private String res;

    /**
     * The operands are reversed to give descending order. If this starts at 10:00 and the other at
     * 09:00, Long.compare(09:00 ms, 10:00 ms) is negative, so this entry sorts ahead of the other.
     */
    @Override
    public int compareTo(ExamStudent examStudent) {
        Date dateIni1 = AppHelper.parseFlexibleDate(getFecIniExa());
        Date dateIni2 = AppHelper.parseFlexibleDate(examStudent.getFecIniExa());
        // Long.compare on getTime() avoids the int overflow that subtracting two epoch-millisecond
        // values could cause.
        if (dateIni1 != null && dateIni2 != null) return Long.compare(dateIni2.getTime(), dateIni1.getTime());
        // This covers null, empty or unparseable fecIniExa on either side.
        return 0;
    }

    /**
     * Stores all twelve values as given, without parsing or checks. fecIniExa must be in a form
     * that parseFlexibleDate accepts, or compareTo treats this entry as equal to every other.
     */
    public ExamStudent(String idGesCon, String gesCon, String fecIni, String fecFin,
                       String fecIniExa, String fecFinExa, String tieExa, boolean verRes,
                       boolean notSinCom, double notMos, boolean empExa, String res) {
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
