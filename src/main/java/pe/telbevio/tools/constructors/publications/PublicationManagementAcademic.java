/*
 * Holds one publication record mapped by Gson from JSON keys, with dates kept as strings until
 * compared. Sorting a list of these puts the newest fecPub first: compareTo parses both fecPub
 * values through AppHelper.parseFlexibleDate and compares the resulting times in reverse. getEti
 * replaces a missing tag list with an empty one so callers can iterate it without a null check,
 * and canAlu, having no JSON key, is filled only by the constructor or setCanAlu.
 */
package pe.telbevio.tools.constructors.publications;

import app.helper.AppHelper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PublicationManagementAcademic implements Comparable<PublicationManagementAcademic> {
    @SerializedName("IdGesAca")
    @Expose
    private String idGesAca;
    @SerializedName("FecLei")
    @Expose
    private String fechLei;
    @SerializedName("Lei")
    @Expose
    private boolean lei;
    @SerializedName("TipPerAdm")
    @Expose
    private String tipPerAdm;
    @SerializedName("SexAdm")
    @Expose
    private String sexAdm;
    @SerializedName("CodAdm")
    @Expose
    private String codAdm;
    @SerializedName("NomPer")
    @Expose
    private String nomPer;
    @SerializedName("CodPer")
    @Expose
    private String codPer;
    @SerializedName("Cur")
    @Expose
    private String cur;
    @SerializedName("TipGes")
    @Expose
    private String tipGes;
    @SerializedName("Tit")
    @Expose
    private String tit;
    @SerializedName("FecIni")
    @Expose
    private String fecIni;
    @SerializedName("FecFin")
    @Expose
    private String fecFin;
    @SerializedName("FecPub")
    @Expose
    private String fecPub;
    @SerializedName("CanArc")
    @Expose
    private int canArc;
    @SerializedName("UrlFotAdm")
    @Expose
    private String urFotAdm;
    private int canAlu;
    /**
     * The list under LisEti; it has no initializer, so it is null when the key is absent, a case
     * getEti covers.
     */
    @SerializedName("LisEti")
    @Expose
    private List<String> eti;

    /**
     * Stores every argument as given, including the eti list itself, so later changes the caller
     * makes to that list show through getEti.
     */
    public PublicationManagementAcademic(String idGesAca, String fechLei, boolean lei, String tipPerAdm, String sexAdm, String codAdm, String nomPer, String codPer, String cur, String tipGes, String tit, String fecIni, String fecFin,String fecPub, int canArc, String urFotAdm,int canAlu, List<String> eti) {
        this.idGesAca = idGesAca;
        this.fechLei = fechLei;
        this.lei = lei;
        this.tipPerAdm = tipPerAdm;
        this.sexAdm = sexAdm;
        this.codAdm = codAdm;
        this.nomPer = nomPer;
        this.codPer = codPer;
        this.cur = cur;
        this.tipGes = tipGes;
        this.tit = tit;
        this.fecIni = fecIni;
        this.fecFin = fecFin;
        this.fecPub = fecPub;
        this.canArc = canArc;
        this.urFotAdm = urFotAdm;
        this.canAlu = canAlu;
        this.eti = eti;
    }

    public int getCanAlu() {
        return canAlu;
    }

    public int getCanArc() {
        return canArc;
    }

    public String getCodAdm() {
        return codAdm;
    }

    public String getCodPer() {
        return codPer;
    }

    public String getCur() {
        return cur;
    }

    /**
     * Allocates and stores an empty ArrayList the first time eti is found null, so later calls
     * return that same list and items added to it are kept; after setEti(null) the next call
     * allocates a fresh empty list.
     */
    public List<String> getEti() {
        if(eti==null){
            eti = new ArrayList<>();
        }
        return eti;
    }

    public String getFecFin() {
        return fecFin;
    }

    public String getFecIni() {
        return fecIni;
    }

    public String getFecPub() {
        return fecPub;
    }

    public String getFechLei() {
        return fechLei;
    }

    public String getIdGesAca() {
        return idGesAca;
    }

    public String getNomPer() {
        return nomPer;
    }

    public String getSexAdm() {
        return sexAdm;
    }

    public String getTipGes() {
        return tipGes;
    }

    public String getTipPerAdm() {
        return tipPerAdm;
    }

    public String getTit() {
        return tit;
    }

    public String getUrFotAdm() {
        return urFotAdm;
    }

    public boolean isLei() {
        return lei;
    }

    public void setCanAlu(int canAlu) {
        this.canAlu = canAlu;
    }

    public void setCanArc(int canArc) {
        this.canArc = canArc;
    }

    public void setCodAdm(String codAdm) {
        this.codAdm = codAdm;
    }

    public void setCodPer(String codPer) {
        this.codPer = codPer;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }

    public void setEti(List<String> eti) {
        this.eti = eti;
    }

    public void setFecFin(String fecFin) {
        this.fecFin = fecFin;
    }

    public void setFecIni(String fecIni) {
        this.fecIni = fecIni;
    }

    public void setFecPub(String fecPub) {
        this.fecPub = fecPub;
    }

    public void setFechLei(String fechLei) {
        this.fechLei = fechLei;
    }

    public void setIdGesAca(String idGesAca) {
        this.idGesAca = idGesAca;
    }

    public void setLei(boolean lei) {
        this.lei = lei;
    }

    public void setNomPer(String nomPer) {
        this.nomPer = nomPer;
    }

    public void setSexAdm(String sexAdm) {
        this.sexAdm = sexAdm;
    }

    public void setTipGes(String tipGes) {
        this.tipGes = tipGes;
    }

    public void setTipPerAdm(String tipPerAdm) {
        this.tipPerAdm = tipPerAdm;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public void setUrFotAdm(String urFotAdm) {
        this.urFotAdm = urFotAdm;
    }

    // Newest publication first
    @Override
    public int compareTo(PublicationManagementAcademic o) {
        // fecPub is parsed again on every comparison, so sorting n items parses about n log n
        // times. A date that does not parse counts as the earliest, so it sorts last.
        Date date_0 = AppHelper.parseFlexibleDate(getFecPub());
        // Long.MIN_VALUE is the smallest long, so no parsed time is smaller and a null parse loses
        // against every real date; two null parses give 0.
        long date_0_ms = date_0 != null ? date_0.getTime() : Long.MIN_VALUE;
        Date date_1 = AppHelper.parseFlexibleDate(o.getFecPub());
        long date_1_ms = date_1 != null ? date_1.getTime() : Long.MIN_VALUE;
        // Arguments are swapped to sort descending: if this fecPub is 2000 ms and the other 1000
        // ms, Long.compare(1000, 2000) returns -1, so this one comes first.
        return Long.compare(date_1_ms,date_0_ms);
    }
}
