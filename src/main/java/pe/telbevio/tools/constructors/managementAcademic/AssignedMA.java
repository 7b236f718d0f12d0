/*
 * Holds one assignment row of a publication as plain mutable values. The constructor stores its
 * eleven arguments unchanged, and each field has a matching getter and setter. Nothing is
 * validated, parsed or defaulted, so fecLei stays whatever text the caller passed and any String
 * may be null. PublicationManagementAcademic keeps a list of these in assignedMAList and hands
 * that list out by reference.
 */
package pe.telbevio.tools.constructors.managementAcademic;

public class AssignedMA {
    private String idGesAca;
    private String idGesAcaAsi;
    private String idPer;
    private String idGra;
    private String idSec;
    private String cod;
    private String des;
    private String gra;
    private String sec;
    private String fecLei;
    private boolean lei;

    /**
     * The first five parameters are adjacent Strings, so swapping two of them still compiles.
     * Callers must follow this exact order, which matches the field order.
     */
    public AssignedMA(String idGesAca, String idGesAcaAsi, String idPer, String idGra, String idSec,
                      String cod, String des, String gra, String sec, String fecLei, boolean lei) {
        this.idGesAca = idGesAca;
        this.idGesAcaAsi = idGesAcaAsi;
        this.idPer = idPer;
        this.idGra = idGra;
        this.idSec = idSec;
        this.cod = cod;
        this.des = des;
        this.gra = gra;
        this.sec = sec;
        this.fecLei = fecLei;
        this.lei = lei;
    }

    public String getCod() {
        return cod;
    }

    public String getDes() {
        return des;
    }

    public String getFecLei() {
        return fecLei;
    }

    public String getGra() {
        return gra;
    }

    public String getIdGesAca() {
        return idGesAca;
    }

    public String getIdGesAcaAsi() {
        return idGesAcaAsi;
    }

    public String getIdGra() {
        return idGra;
    }

    public String getIdPer() {
        return idPer;
    }

    public String getIdSec() {
        return idSec;
    }

    public String getSec() {
        return sec;
    }

    public boolean isLei() {
        return lei;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setFecLei(String fecLei) {
        this.fecLei = fecLei;
    }

    public void setGra(String gra) {
        this.gra = gra;
    }

    public void setIdGesAca(String idGesAca) {
        this.idGesAca = idGesAca;
    }

    public void setIdGesAcaAsi(String idGesAcaAsi) {
        this.idGesAcaAsi = idGesAcaAsi;
    }

    public void setIdGra(String idGra) {
        this.idGra = idGra;
    }

    public void setIdPer(String idPer) {
        this.idPer = idPer;
    }

    public void setIdSec(String idSec) {
        this.idSec = idSec;
    }

    /**
     * lei and fecLei are separate fields, and setting one leaves the other as it was.
     */
    public void setLei(boolean lei) {
        this.lei = lei;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }
}
