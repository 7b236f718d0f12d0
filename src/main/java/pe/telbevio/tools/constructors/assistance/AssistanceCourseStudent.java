/*
 * Holds a record made of twelve string values, all set at once by the constructor and each
 * readable and replaceable through its own getter and setter. Its only behavior is the ordering
 * used when a list of these records is sorted. fecAsi is kept as raw text and turned into a Date
 * by AppHelper.parseFlexibleDate each time two records are compared, so the text format only
 * matters at sort time.
 */
package pe.telbevio.tools.constructors.assistance;

import app.helper.AppHelper;

import java.util.Date;

/**
 * Modelo de Asistencia Curso-Alumno.
 * */
public class AssistanceCourseStudent implements Comparable<AssistanceCourseStudent>{

    /**
     * Every field is a plain String with no default value. A field left null by the constructor
     * stays null until its setter runs, and no method here checks for it.
     */
    private String idAsi;
    private String idAsiTip;
    private String idAsiMot;
    private String idAsiPerm;
    private String idAlu;
    private String idAluCicLec;
    private String tipAsi;
    private String tipAsiDes;
    private String motDes;
    private String fecAsi;
    private String des;
    private String cod;

    /**
     * Sorts newest first by fecAsi, parsing both strings again on every comparison. A record whose
     * date parses to null goes ahead of one whose date parses; two such records compare equal.
     */
    @Override
    public int compareTo(AssistanceCourseStudent assistanceCourseStudent) {
        // Parsing happens here, not in the constructor or in setFecAsi, so a badly formed date is
        // stored without complaint and only shows its effect in the ordering.
        Date date = AppHelper.parseFlexibleDate(this.getFecAsi());
        Date otherDate = AppHelper.parseFlexibleDate(assistanceCourseStudent.getFecAsi());
        if (date == null) {
            return otherDate == null ? 0 : -1;
        }
        if (otherDate == null) {
            return 1;
        }
        // The arguments are reversed so the newest record sorts first. If this record's date is
        // later than the other's, otherDate.compareTo(date) is negative and this record comes
        // first.
        return otherDate.compareTo(date);
    }

    public AssistanceCourseStudent(String idAsi, String idAsiTip, String idAsiMot, String idAsiPerm,
                                   String idAlu, String idAluCicLec,
                                   String tipAsi, String tipAsiDes, String motDes, String fecAsi,
                                   String des, String cod) {
        this.idAsi = idAsi;
        this.idAsiTip = idAsiTip;
        this.idAsiMot = idAsiMot;
        this.idAsiPerm = idAsiPerm;
        this.idAlu = idAlu;
        this.idAluCicLec = idAluCicLec;
        this.tipAsi = tipAsi;
        this.tipAsiDes = tipAsiDes;
        this.motDes = motDes;
        this.fecAsi = fecAsi;
        this.des = des;
        this.cod = cod;
    }

    public String getCod() {
        return cod;
    }

    public String getDes() {
        return des;
    }

    public String getFecAsi() {
        return fecAsi;
    }

    public String getIdAlu() {
        return idAlu;
    }

    public String getIdAluCicLec() {
        return idAluCicLec;
    }

    public String getIdAsi() {
        return idAsi;
    }

    public String getIdAsiMot() {
        return idAsiMot;
    }

    public String getIdAsiPerm() {
        return idAsiPerm;
    }

    public String getIdAsiTip() {
        return idAsiTip;
    }

    public String getMotDes() {
        return motDes;
    }

    public String getTipAsi() {
        return tipAsi;
    }

    public String getTipAsiDes() {
        return tipAsiDes;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setDes(String des) {
        this.des = des;
    }

    /**
     * Changing the date of a record that already sits in a sorted collection changes where it
     * belongs, so the collection must be sorted again afterwards.
     */
    public void setFecAsi(String fecAsi) {
        this.fecAsi = fecAsi;
    }

    public void setIdAlu(String idAlu) {
        this.idAlu = idAlu;
    }

    public void setIdAluCicLec(String idAluCicLec) {
        this.idAluCicLec = idAluCicLec;
    }

    public void setIdAsi(String idAsi) {
        this.idAsi = idAsi;
    }

    public void setIdAsiMot(String idAsiMot) {
        this.idAsiMot = idAsiMot;
    }

    public void setIdAsiPerm(String idAsiPerm) {
        this.idAsiPerm = idAsiPerm;
    }

    public void setIdAsiTip(String idAsiTip) {
        this.idAsiTip = idAsiTip;
    }

    public void setMotDes(String motDes) {
        this.motDes = motDes;
    }

    public void setTipAsi(String tipAsi) {
        this.tipAsi = tipAsi;
    }

    public void setTipAsiDes(String tipAsiDes) {
        this.tipAsiDes = tipAsiDes;
    }
}
