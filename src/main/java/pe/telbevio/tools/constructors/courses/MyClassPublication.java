/*
 * Holds one class publication record as a fixed set of values that Gson maps to and from JSON.
 * Each field carries @Expose and @SerializedName, so the JSON key is the annotation value, not the
 * Java field name. A Gson configured to skip fields without @Expose therefore still handles every
 * field here. All fields are final and set only by the constructor, and no method changes them
 * afterwards. Dates and times stay as raw strings with no parsing or format check.
 */
package pe.telbevio.tools.constructors.courses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyClassPublication {

    @Expose
    @SerializedName("IdGesAca")
    private final String idGesAca;

    /**
     * The Java name and the JSON key differ here. Renaming the field leaves the JSON unchanged,
     * while editing the annotation value changes which key is read and written.
     */
    @Expose
    @SerializedName("FecIni")
    private final String dateStart;

    @Expose
    @SerializedName("FecFin")
    private final String dateEnd;

    @Expose
    @SerializedName("FecPub")
    private final String datePub;

    @Expose
    @SerializedName("Des")
    private final String des;

    @Expose
    @SerializedName("TipGes")
    private final String tipGes;

    @Expose
    @SerializedName("Tit")
    private final String tit;

    /**
     * This is a JSON boolean. When Gson builds the object without calling the constructor and the
     * key is absent, the field stays at false, and absent string keys stay null.
     */
    @Expose
    @SerializedName("TieAdj")
    private final boolean  hasAdj;

    @Expose
    @SerializedName("Vis")
    private final boolean vis;

    @Expose
    @SerializedName("IdAsiTip")
    private final String idAsiTip;

    @Expose
    @SerializedName("EsTal")
    private final boolean esTal;

    @Expose
    @SerializedName("IdTal")
    private final String idTal;

    @Expose
    @SerializedName("Pro")
    private final String pro;

    @Expose
    @SerializedName("UrlReu")
    private final String urlReu;

    @Expose
    @SerializedName("IdJitText")
    private final String idJitText;

    @Expose
    @SerializedName("IdGesAcaClaVir")
    private final String idGesAcaClaVir;

    @Expose
    @SerializedName("UsuMeet")
    private final String usuMeet;

    @Expose
    @SerializedName("FecIniExa")
    private final String fecIniExa;

    @Expose
    @SerializedName("FecCieExa")
    private final String fecCieExa;

    @Expose
    @SerializedName("TieExa")
    private final String tieExa;

    @Expose
    @SerializedName("NotMos")
    private final String notMos;

    @Expose
    @SerializedName("NotSinCom")
    private final boolean notSinCom;

    @Expose
    @SerializedName("EmpExa")
    private final boolean empExa;

    @Expose
    @SerializedName("VerRes")
    private final boolean verRes;

    @Expose
    @SerializedName("IniClaVir")
    private final boolean iniClaVir;

    @Expose
    @SerializedName("IdAluCicLec")
    private final String idAluCicLec;

    @Expose
    @SerializedName("IniCla")
    private final String iniCla;

    /**
     * Arguments are assigned one-to-one in field declaration order. With 27 positional parameters,
     * most of them String, swapping two neighbours still compiles, so callers must keep this exact
     * order. No value is checked, so null strings are stored as given.
     */
    public MyClassPublication(String idGesAca, String dateStart, String dateEnd, String datePub, String des,
                              String tipGes, String tit, boolean hasAdj, boolean vis, String idAsiTip,
                              boolean esTal, String idTal, String pro, String urlReu, String idJitText,
                              String idGesAcaClaVir, String usuMeet, String fecIniExa, String fecCieExa,
                              String tieExa, String notMos, boolean notSinCom, boolean empExa,
                              boolean verRes, boolean iniClaVir, String idAluCicLec, String iniCla) {
        this.idGesAca = idGesAca;
        this.dateStart = dateStart;
        this.dateEnd = dateEnd;
        this.datePub = datePub;
        this.des = des;
        this.tipGes = tipGes;
        this.tit = tit;
        this.hasAdj = hasAdj;
        this.vis = vis;
        this.idAsiTip = idAsiTip;
        this.esTal = esTal;
        this.idTal = idTal;
        this.pro = pro;
        this.urlReu = urlReu;
        this.idJitText = idJitText;
        this.idGesAcaClaVir = idGesAcaClaVir;
        this.usuMeet = usuMeet;
        this.fecIniExa = fecIniExa;
        this.fecCieExa = fecCieExa;
        this.tieExa = tieExa;
        this.notMos = notMos;
        this.notSinCom = notSinCom;
        this.empExa = empExa;
        this.verRes = verRes;
        this.iniClaVir = iniClaVir;
        this.idAluCicLec = idAluCicLec;
        this.iniCla = iniCla;
    }

    /**
     * Plain accessors follow, one per field, each returning the stored value unchanged.
     */
    public String getDateEnd() {
        return dateEnd;
    }

    public String getDatePub() {
        return datePub;
    }

    public String getDateStart() {
        return dateStart;
    }

    public String getDes() {
        return des;
    }

    public String getFecCieExa() {
        return fecCieExa;
    }

    public String getFecIniExa() {
        return fecIniExa;
    }

    public String getIdAluCicLec() {
        return idAluCicLec;
    }

    public String getIdAsiTip() {
        return idAsiTip;
    }

    public String getIdGesAca() {
        return idGesAca;
    }

    public String getIdGesAcaClaVir() {
        return idGesAcaClaVir;
    }

    public String getIdJitText() {
        return idJitText;
    }

    public String getIdTal() {
        return idTal;
    }

    public String getIniCla() {
        return iniCla;
    }

    public String getNotMos() {
        return notMos;
    }

    public String getPro() {
        return pro;
    }

    public String getTieExa() {
        return tieExa;
    }

    public String getTipGes() {
        return tipGes;
    }

    public String getTit() {
        return tit;
    }

    public String getUrlReu() {
        return urlReu;
    }

    public String getUsuMeet() {
        return usuMeet;
    }

    /**
     * Boolean fields are read through is-prefixed getters rather than get-prefixed ones.
     */
    public boolean isEmpExa() {
        return empExa;
    }

    public boolean isEsTal() {
        return esTal;
    }

    /**
     * The is prefix is added to the field name as it stands, which gives isHasAdj.
     */
    public boolean isHasAdj() {
        return hasAdj;
    }

    public boolean isIniClaVir() {
        return iniClaVir;
    }

    public boolean isNotSinCom() {
        return notSinCom;
    }

    public boolean isVerRes() {
        return verRes;
    }

    public boolean isVis() {
        return vis;
    }
}
