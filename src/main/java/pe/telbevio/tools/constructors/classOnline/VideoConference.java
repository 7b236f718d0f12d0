/*
 * Holds one entry and orders entries by fecPub, parsed with AppHelper.parseFlexibleDate on every
 * comparison so that a sort always uses the current string. Sorting a list of these runs from the
 * earliest parsed instant to the latest, with undated entries at the end. Every field is a plain
 * getter/setter property; the two Boolean fields are boxed, so callers that unbox them must handle
 * null.
 */
package pe.telbevio.tools.constructors.classOnline;

import app.helper.AppHelper;

import java.util.Date;

public class VideoConference implements Comparable<VideoConference> {

    /**
     * Two entries with the same instant, or two undated ones, compare as 0. Because equals is not
     * overridden, a TreeSet or TreeMap of this type keeps only one of them, while a List sort
     * keeps both in input order.
     */
    @Override
    public int compareTo(VideoConference o) {
        Date date = AppHelper.parseFlexibleDate(this.fecPub);
        Date otherDate = AppHelper.parseFlexibleDate(o.fecPub);
        // An item whose fecPub is null or does not parse sorts after every item with a valid date,
        // and such items compare equal to each other.
        if (date == null || otherDate == null) {
            // This line is reached only when at least one side is null, so identity holds exactly
            // when both are null.
            if (date == otherDate) {
                return 0;
            }
            return date == null ? 1 : -1;
        }
        // The order is ascending: if this entry parses to an earlier instant than o, the result is
        // negative and this entry comes first. ValidateCleaning orders the opposite way.
        return date.compareTo(otherDate);
    }
    /**
     * These identifiers and labels are stored as given and take no part in ordering.
     */
    private String idGesAca,
            idAsiTip,
            idAluCicLec,
            idJitText,
            iniCla,
            tit,
            cur,
            gra,
            sec,
            idCurAsi,
            idTal,
            idSec;
    /**
     * esTal can hold null, since both the constructor and the setter take a Boolean.
     */
    private Boolean esTal;
    private String fecPub,
            idGesAcaClaVir,
            recDeCla;
    /**
     * The constructor takes a primitive boolean for this field and boxes it, so only setIniClaVir
     * can make it null.
     */
    private Boolean iniClaVir;
    private String usuMeet;

    private String nom,
            ape,
            pro,
            urlReu;

    /**
     * Twenty-two positional parameters, twenty of them Strings, so a swapped pair compiles
     * unnoticed. Their order matches the field declarations.
     */
    public VideoConference(String idGesAca, String idAsiTip, String idAluCicLec, String idJitText,
                    String iniCla, String tit, String cur, String gra, String sec, String idCurAsi, String idTal,
                    String idSec, Boolean esTal, String fecPub, String idGesAcaClaVir,
                    String recDeCla, boolean iniClaVir, String usuMeet,
                    String nom, String ape, String pro, String urlReu) {
        this.idGesAca = idGesAca;
        this.idAsiTip = idAsiTip;
        this.idAluCicLec = idAluCicLec;
        this.idJitText = idJitText;
        this.iniCla = iniCla;
        this.tit = tit;
        this.cur = cur;
        this.gra = gra;
        this.sec = sec;
        this.idCurAsi = idCurAsi;
        this.idTal = idTal;
        this.idSec = idSec;
        this.esTal = esTal;
        this.fecPub = fecPub;
        this.idGesAcaClaVir = idGesAcaClaVir;
        this.recDeCla = recDeCla;
        this.iniClaVir = iniClaVir;
        this.usuMeet = usuMeet;
        this.nom = nom;
        this.ape = ape;
        this.pro = pro;
        this.urlReu = urlReu;
    }

    public String getApe() {
        return ape;
    }

    public String getCur() {
        return cur;
    }

    /**
     * Returns the boxed value; assigning it to a boolean throws NullPointerException when it is
     * null.
     */
    public Boolean getEsTal() {
        return esTal;
    }

    public String getFecPub() {
        return fecPub;
    }

    public String getGra() {
        return gra;
    }

    public String getIdAluCicLec() {
        return idAluCicLec;
    }

    public String getIdAsiTip() {
        return idAsiTip;
    }

    public String getIdCurAsi() {
        return idCurAsi;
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

    public String getIdSec() {
        return idSec;
    }

    public String getIdTal() {
        return idTal;
    }

    public String getIniCla() {
        return iniCla;
    }

    /**
     * This is null only after setIniClaVir(null), and unboxing it then throws
     * NullPointerException.
     */
    public Boolean getIniClaVir() {
        return iniClaVir;
    }

    public String getNom() {
        return nom;
    }

    public String getPro() {
        return pro;
    }

    public String getRecDeCla() {
        return recDeCla;
    }

    public String getSec() {
        return sec;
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

    public void setApe(String ape) {
        this.ape = ape;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }

    public void setEsTal(Boolean esTal) {
        this.esTal = esTal;
    }

    /**
     * Changing fecPub moves this entry's sort position, so a list sorted earlier must be sorted
     * again.
     */
    public void setFecPub(String fecPub) {
        this.fecPub = fecPub;
    }

    public void setGra(String gra) {
        this.gra = gra;
    }

    public void setIdAluCicLec(String idAluCicLec) {
        this.idAluCicLec = idAluCicLec;
    }

    public void setIdAsiTip(String idAsiTip) {
        this.idAsiTip = idAsiTip;
    }

    public void setIdCurAsi(String idCurAsi) {
        this.idCurAsi = idCurAsi;
    }

    public void setIdGesAca(String idGesAca) {
        this.idGesAca = idGesAca;
    }

    public void setIdGesAcaClaVir(String idGesAcaClaVir) {
        this.idGesAcaClaVir = idGesAcaClaVir;
    }

    public void setIdJitText(String idJitText) {
        this.idJitText = idJitText;
    }

    public void setIdSec(String idSec) {
        this.idSec = idSec;
    }

    public void setIdTal(String idTal) {
        this.idTal = idTal;
    }

    public void setIniCla(String iniCla) {
        this.iniCla = iniCla;
    }

    public void setIniClaVir(Boolean iniClaVir) {
        this.iniClaVir = iniClaVir;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    public void setRecDeCla(String recDeCla) {
        this.recDeCla = recDeCla;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public void setUrlReu(String urlReu) {
        this.urlReu = urlReu;
    }

    public void setUsuMeet(String usuMeet) {
        this.usuMeet = usuMeet;
    }
}
