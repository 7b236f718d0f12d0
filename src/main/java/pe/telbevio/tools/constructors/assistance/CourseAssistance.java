/*
 * Carries one row of fourteen strings and four booleans with no behavior of its own. The
 * constructor stores every argument as given, and each field has a getter and a setter. No
 * comparison, equality or status logic is defined, so sorting, or deriving a state from esRegPad,
 * esRegApr, esRegAutApr, esRegAdj and conFin, is left to the code that reads the row.
 */
package pe.telbevio.tools.constructors.assistance;

/**
 * Modelo de asistencia de Curso.
 * */
public class CourseAssistance {

    /**
     * The fields carry no defaults or checks. A null passed to the constructor or a setter is
     * stored and returned unchanged.
     */
    private String cod;
    private String nom;
    private String idCur;
    private String idCurAsi;
    private String cur;
    private String apePat;
    private String apeMat;
    private String gra;
    private String sec;
    private String tipAsi;
    private String asiMot;
    private String idAsi;
    private String obsJus;
    /**
     * The four flags are independent booleans, and nothing here rejects a combination such as
     * esRegApr true with esRegPad false.
     */
    private boolean esRegPad;
    private String conFin;
    private boolean esRegApr;
    private boolean esRegAutApr;
    private boolean esRegAdj;

    /**
     * The arguments are positional and eighteen long: thirteen strings, then esRegPad, then
     * conFin, then the last three booleans. A string swapped with another string still compiles,
     * so callers must keep this exact order.
     */
    public CourseAssistance(String cod, String nom, String idCur, String idCurAsi, String cur, String apePat, String apeMat, String gra, String sec, String tipAsi, String asiMot, String idAsi, String obsJus, boolean esRegPad, String conFin, boolean esRegApr, boolean esRegAutApr, boolean esRegAdj) {
        this.cod = cod;
        this.nom = nom;
        this.idCur = idCur;
        this.idCurAsi = idCurAsi;
        this.cur = cur;
        this.apePat = apePat;
        this.apeMat = apeMat;
        this.gra = gra;
        this.sec = sec;
        this.tipAsi = tipAsi;
        this.asiMot = asiMot;
        this.idAsi = idAsi;
        this.obsJus = obsJus;
        this.esRegPad = esRegPad;
        this.conFin = conFin;
        this.esRegApr = esRegApr;
        this.esRegAutApr = esRegAutApr;
        this.esRegAdj = esRegAdj;
    }

    public String getApeMat() {
        return apeMat;
    }

    public String getApePat() {
        return apePat;
    }

    public String getAsiMot() {
        return asiMot;
    }

    public String getCod() {
        return cod;
    }

    public String getConFin() {
        return conFin;
    }

    public String getCur() {
        return cur;
    }

    public String getGra() {
        return gra;
    }

    public String getIdAsi() {
        return idAsi;
    }

    public String getIdCur() {
        return idCur;
    }

    public String getIdCurAsi() {
        return idCurAsi;
    }

    public String getNom() {
        return nom;
    }

    public String getObsJus() {
        return obsJus;
    }

    public String getSec() {
        return sec;
    }

    public String getTipAsi() {
        return tipAsi;
    }

    public boolean isEsRegAdj() {
        return esRegAdj;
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

    /**
     * Each setter replaces one field with no validation and no effect on any other field.
     */
    public void setApeMat(String apeMat) {
        this.apeMat = apeMat;
    }

    public void setApePat(String apePat) {
        this.apePat = apePat;
    }

    public void setAsiMot(String asiMot) {
        this.asiMot = asiMot;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    /**
     * conFin is stored as the raw string, blank or not, and this class never trims it.
     */
    public void setConFin(String conFin) {
        this.conFin = conFin;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }

    public void setEsRegAdj(boolean esRegAdj) {
        this.esRegAdj = esRegAdj;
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

    public void setGra(String gra) {
        this.gra = gra;
    }

    public void setIdAsi(String idAsi) {
        this.idAsi = idAsi;
    }

    public void setIdCur(String idCur) {
        this.idCur = idCur;
    }

    public void setIdCurAsi(String idCurAsi) {
        this.idCurAsi = idCurAsi;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public void setObsJus(String obsJus) {
        this.obsJus = obsJus;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public void setTipAsi(String tipAsi) {
        this.tipAsi = tipAsi;
    }

}
