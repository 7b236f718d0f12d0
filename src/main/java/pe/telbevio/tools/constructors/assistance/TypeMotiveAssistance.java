/*
 * Holds seven values and orders instances by their des text, so a sorted list follows that text.
 * Every field is set by the constructor and has a getter and a setter.
 */
package pe.telbevio.tools.constructors.assistance;

/**
 * Modelo Tipo Motivo de Asistencia
 * */
public class TypeMotiveAssistance implements Comparable<TypeMotiveAssistance>{

    private String idAsiMot;
    private String des;
    private String abr;
    /**
     * tipPun is kept as text and pun as a double, and nothing here links one to the other.
     */
    private String tipPun;
    private double pun;
    private boolean conObs;
    private boolean visLib;

    @Override
    public int compareTo(TypeMotiveAssistance o) {
        // Uses String.compareTo on des, which is case-sensitive and throws NullPointerException if
        // either des is null. Equal des values compare as 0 even when the other fields differ.
        return this.getDes().compareTo(o.getDes());
    }

    public TypeMotiveAssistance(String idAsiMot, String des, String abr, String tipPun, double pun, boolean conObs, boolean visLib) {
        this.idAsiMot = idAsiMot;
        this.des = des;
        this.abr = abr;
        this.tipPun = tipPun;
        this.pun = pun;
        this.conObs = conObs;
        this.visLib = visLib;
    }

    public String getAbr() {
        return abr;
    }

    public String getDes() {
        return des;
    }

    public String getIdAsiMot() {
        return idAsiMot;
    }

    public double getPun() {
        return pun;
    }

    public String getTipPun() {
        return tipPun;
    }

    public boolean isConObs() {
        return conObs;
    }

    public boolean isVisLib() {
        return visLib;
    }

    public void setAbr(String abr) {
        this.abr = abr;
    }

    public void setConObs(boolean conObs) {
        this.conObs = conObs;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setIdAsiMot(String idAsiMot) {
        this.idAsiMot = idAsiMot;
    }

    public void setPun(double pun) {
        this.pun = pun;
    }

    public void setTipPun(String tipPun) {
        this.tipPun = tipPun;
    }

    public void setVisLib(boolean visLib) {
        this.visLib = visLib;
    }

}
