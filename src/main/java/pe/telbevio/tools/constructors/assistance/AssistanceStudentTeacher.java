/*
 * Holds one row of string identifiers and approval flags, plus saved and idTipAsiSaved, which
 * start unset and are changed later through setters. getStatus combines esRegPad, esRegApr, comFin
 * and idTipAsiSaved into one RequestStatus. compareTo orders rows by alu, so lists of rows can be
 * sorted by that text.
 */
package pe.telbevio.tools.constructors.assistance;

import app.messages.RequestStatus;

/**
 * Modelo de Asistencia Alumno-Docente.
 * */
public class AssistanceStudentTeacher implements Comparable<AssistanceStudentTeacher> {

    private String idAsi;
    private String idAluCicLec;
    private String idAsiMot;
    private String idAsiTip;
    private String alu;
    private String idCicLec;
    private String cod;
    private String usrCr;
    private String maqCr;

    /**
     * esRegPad, esRegAutApr and esRegApr are kept exactly as given. Only esRegPad and esRegApr
     * feed getStatus, while esRegAutApr is just stored and returned.
     */
    private boolean esRegPad;
    private boolean esRegAutApr;
    private boolean esRegApr;
    private String comFin;

    /**
     * saved and idTipAsiSaved change only through their setters. Both constructors start them at
     * false and an empty string.
     */
    private boolean saved;
    private String idTipAsiSaved;

    /**
     * Leaves the other fields at their defaults. idTipAsiSaved and comFin start empty, as
     * getStatus dereferences both of them.
     */
    public AssistanceStudentTeacher() {
        this.idTipAsiSaved = "";
        this.comFin = "";
    }

    public AssistanceStudentTeacher(String idAsi, String idAluCicLec, String idAsiMot, String idAsiTip, String alu, String idCicLec, String cod, String usrCr, String maqCr, boolean esRegPad, boolean esRegAutApr, boolean esRegApr, String comFin) {
        this.idAsi = idAsi;
        this.idAluCicLec = idAluCicLec;
        this.idAsiMot = idAsiMot;
        this.idAsiTip = idAsiTip;
        this.alu = alu;
        this.idCicLec = idCicLec;
        this.cod = cod;
        this.usrCr = usrCr;
        this.maqCr = maqCr;
        this.esRegPad = esRegPad;
        this.esRegAutApr = esRegAutApr;
        this.esRegApr = esRegApr;
        this.comFin = comFin;
        this.saved = false;
        this.idTipAsiSaved = "";
    }

    @Override
    public int compareTo(AssistanceStudentTeacher o) {
        // Nulls sort last here: a row without alu returns 1 against a row that has it, the reverse
        // case returns -1, and two rows without alu compare as 0. Non-null values use
        // String.compareTo, which is case-sensitive, so "Z" sorts before "a".
        if (this.getAlu() == null) {
            return o.getAlu() == null ? 0 : 1;
        }
        if (o.getAlu() == null) {
            return -1;
        }
        return this.getAlu().compareTo(o.getAlu());
    }

    public String getAlu() {
        return alu;
    }

    public String getCod() {
        return cod;
    }

    public String getComFin() {
        return comFin;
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

    public String getIdAsiTip() {
        return idAsiTip;
    }

    public String getIdCicLec() {
        return idCicLec;
    }

    public String getIdTipAsiSaved() {
        return idTipAsiSaved;
    }

    public String getMaqCr() {
        return maqCr;
    }

    public RequestStatus getStatus() {
        // The checks run in a fixed order and the first match wins. A row not marked esRegPad is
        // pending justification unless idTipAsiSaved equals TypeAssistance.PERMISO, ignoring case.
        // comFin and idTipAsiSaved must not be null at this point, since both are dereferenced.
        if ((!this.isEsRegPad()) && (!this.idTipAsiSaved.equalsIgnoreCase(TypeAssistance.PERMISO))) {
            return RequestStatus.pen_justificar;
        } else if ((!this.isEsRegApr()) && (!this.getComFin().trim().isEmpty())) {
            return RequestStatus.denegado;
        } else if (this.isEsRegApr()) {
            return RequestStatus.aprobado;
        } else if ((!this.isEsRegApr()) && (this.getComFin().trim().isEmpty())) {
            return RequestStatus.pen_aprobar;
        }
        return RequestStatus.error;
    }

    public String getUsrCr() {
        return usrCr;
    }

    public boolean isEsRegApr() {
        return esRegApr;
    }

    public boolean isEsRegAutApr() {
        return esRegAutApr;
    }

    public boolean isEsRegPad() {
        return esRegPad;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setAlu(String alu) {
        this.alu = alu;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setComFin(String comFin) {
        this.comFin = comFin;
    }

    public void setEsRegApr(boolean esRegApr) {
        this.esRegApr = esRegApr;
    }

    public void setEsRegAutApr(boolean esRegAutApr) {
        this.esRegAutApr = esRegAutApr;
    }

    public void setEsRegPad(boolean esRegPad) {
        this.esRegPad = esRegPad;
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

    public void setIdAsiTip(String idAsiTip) {
        this.idAsiTip = idAsiTip;
    }

    public void setIdCicLec(String idCicLec) {
        this.idCicLec = idCicLec;
    }

    /**
     * Setting null here makes the next getStatus call throw whenever esRegPad is false, because
     * the first test then calls equalsIgnoreCase on this value.
     */
    public void setIdTipAsiSaved(String idTipAsiSaved) {
        this.idTipAsiSaved = idTipAsiSaved;
    }

    public void setMaqCr(String maqCr) {
        this.maqCr = maqCr;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public void setUsrCr(String usrCr) {
        this.usrCr = usrCr;
    }
}
