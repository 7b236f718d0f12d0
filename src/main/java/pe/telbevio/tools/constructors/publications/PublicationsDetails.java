/*
 * Holds the details of one academic publication, with every field mapped by Gson to the JSON key
 * in its @SerializedName and marked for both reading and writing by @Expose. The constructor
 * stores its arguments as given, except the authorization files, which it converts from FileEntry
 * to FileInfo. getFilesAuth converts them back, so callers pass and receive FileEntry while the
 * object stores FileInfo. getIdResCon and isIdResCon both search autRes by student id and share
 * one fixed fallback literal. getEti and getFilesAuth replace a null field with an empty list,
 * while the other list getters can return null.
 */
package pe.telbevio.tools.constructors.publications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import pe.telbevio.modules.http.header.FileInfo;
import pe.telbevio.modules.http.header.FileEntry;
import pe.telbevio.tools.constructors.managementAcademic.File;
import pe.telbevio.tools.constructors.managementAcademic.Link;
import pe.telbevio.tools.constructors.publications.permission.Option;
import pe.telbevio.tools.constructors.publications.permission.OptionRes;

public class PublicationsDetails {

    /**
     * May be null, for example after deserialization without this key; getEti replaces null with
     * an empty list and stores it.
     */
    @SerializedName("LisEti")
    @Expose
    private List<String> eti;

    @SerializedName("AluRef")
    @Expose
    private String aluRef;

    @SerializedName("IdGesAca")
    @Expose
    private String idGesAca;

    /**
     * The Java name idAm differs from the JSON key IdAdm; getIdAm and setIdAm reach this field.
     */
    @SerializedName("IdAdm")
    @Expose
    private String idAm;

    @SerializedName("TipPerAdm")
    @Expose
    private String tipPerAdm;

    @SerializedName("SexAdm")
    @Expose
    private String sexAdm;

    @SerializedName("CodAdm")
    @Expose
    private String codAdm;

    @SerializedName("NomAdm")
    @Expose
    private String nomAdm;

    @SerializedName("ApePatAdm")
    @Expose
    private String apePatAdm;

    @SerializedName("ApeMatAdm")
    @Expose
    private String apeMatAdm;

    @SerializedName("Cur")
    @Expose
    private String cur;

    @SerializedName("TipGes")
    @Expose
    private String tipGes;

    @SerializedName("Tit")
    @Expose
    private String tit;

    @SerializedName("Des")
    @Expose
    private String des;

    @SerializedName("FecIni")
    @Expose
    private String fecIni;

    @SerializedName("FecFin")
    @Expose
    private String fecFin;

    @SerializedName("FecPub")
    @Expose
    private String fecPub;

    @SerializedName("UrlFotAdm")
    @Expose
    private String urlFotAdm;

    @SerializedName("Pro")
    @Expose
    private String pro;

    @SerializedName("IdRe")
    @Expose
    private String idRe;

    @SerializedName("Pas")
    @Expose
    private String pass;

    @SerializedName("Dur")
    @Expose
    private String dur;

    @SerializedName("ObjListGesAcaArc")
    @Expose
    private List<File> objListGesAcaArc;

    @SerializedName("ObjListGesAcaLink")
    @Expose
    private List<Link> objListGesAcaLink;

    @SerializedName("ObjListGesAcaVis")
    @Expose
    private List<PeopleVisible> objListGesAcaVis;

    /**
     * The Java name peopleTo maps to the JSON key ObjListGesAcaAsi, not to a key containing that
     * name.
     */
    @SerializedName("ObjListGesAcaAsi")
    @Expose
    private List<PeopleTo> peopleTo;

    @SerializedName("EsTarCal")
    @Expose
    private boolean esTarCal;

    @SerializedName("Cerrado")
    @Expose
    private boolean isClose;

    @SerializedName("ObjListGesAcaOpc")
    @Expose
    private List<Option> options;

    @SerializedName("ObjGesAcaOpcRes")
    @Expose
    private OptionRes optionRes;

    @SerializedName("IniClaVir")
    @Expose
    private boolean iniClaVir;

    @SerializedName("ObjListGesAcaAutAdi")
    @Expose
    private List<AutAdi> autAdi;

    /**
     * getIdResCon and isIdResCon scan this list in order and stop at the first entry whose student
     * id matches, so order matters when ids repeat.
     */
    @SerializedName("ObjListGesAcaAutRes")
    @Expose
    private List<AutRes> autRes;

    /**
     * Stored as FileInfo even though the constructor and getFilesAuth use FileEntry, so the JSON
     * key ObjListGesAcaAutArc is read and written in the FileInfo shape.
     */
    @SerializedName("ObjListGesAcaAutArc")
    @Expose
    private List<FileInfo> filesAuth;

    /**
     * Parameter order differs from field order: esTarCal and isClose come between cur and tipGes,
     * and eti comes near the end. Lists other than filesAuth are stored by reference, so later
     * changes a caller makes to them show up in this object.
     */
    public PublicationsDetails(String aluRef, String idGesAca, String idAm,
                               String tipPerAdm, String sexAdm, String codAdm,
                               String nomAdm, String apePatAdm, String apeMatAdm,
                               String cur, boolean esTarCal, boolean isClose, String tipGes,
                               String tit, String des, String fecIni, String fecFin,
                               String fecPub, String urlFotAdm,
                               String pro, String idRe, String pass, String dur,
                               ArrayList<File> objListGesAcaArc,
                               ArrayList<Link> objListGesAcaLink,
                               ArrayList<PeopleVisible> objListGesAcaVis,
                               ArrayList<PeopleTo> peopleTo,
                               ArrayList<Option> options,
                               OptionRes optionRes,
                               boolean iniClaVir,
                               List<String> eti, List<AutAdi> autAdi,
                               List<AutRes> autRes,
                               List<FileEntry> filesAuth) {
        this.eti = eti;
        this.aluRef = aluRef;
        this.idGesAca = idGesAca;
        this.idAm = idAm;
        this.tipPerAdm = tipPerAdm;
        this.sexAdm = sexAdm;
        this.codAdm = codAdm;
        this.nomAdm = nomAdm;
        this.apePatAdm = apePatAdm;
        this.apeMatAdm = apeMatAdm;
        this.cur = cur;
        this.tipGes = tipGes;
        this.tit = tit;
        this.des = des;
        this.fecIni = fecIni;
        this.fecFin = fecFin;
        this.fecPub = fecPub;
        this.urlFotAdm = urlFotAdm;
        this.pro = pro;
        this.idRe = idRe;
        this.pass = pass;
        this.dur = dur;
        this.objListGesAcaArc = objListGesAcaArc;
        this.objListGesAcaLink = objListGesAcaLink;
        this.objListGesAcaVis = objListGesAcaVis;
        this.peopleTo = peopleTo;
        this.esTarCal = esTarCal;
        this.isClose = isClose;
        this.options = options;
        this.optionRes = optionRes;
        this.iniClaVir = iniClaVir;
        this.autAdi = autAdi;
        this.autRes = autRes;

        // Always starts from a fresh list, so the field is never null after construction, even
        // when the argument is null. Each entry is converted with toFileInfo in input order; for
        // example, two FileEntry items give two FileInfo items in the same order.
        this.filesAuth = new ArrayList<>();
        if(filesAuth != null){
            for(FileEntry fileEntry : filesAuth){
                this.filesAuth.add(fileEntry.toFileInfo());
            }
        }
    }

    public String getAluRef() {
        return aluRef;
    }

    public String getApeMatAdm() {
        return apeMatAdm;
    }

    public String getApePatAdm() {
        return apePatAdm;
    }

    public List<AutAdi> getAutAdi() {
        return autAdi;
    }

    public List<AutRes> getAutRes() {
        return autRes;
    }

    public String getCodAdm() {
        return codAdm;
    }

    public String getCur() {
        return cur;
    }

    public String getDes() {
        return des;
    }

    public String getDur() {
        return dur;
    }

    /**
     * The new empty list is stored in the field, so items a caller adds to the returned list
     * persist in this object.
     */
    public List<String> getEti() {
        if (eti == null) {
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

    /**
     * Builds a new list on each call by converting each stored FileInfo with toFilePart. Adding to
     * or removing from the returned list does not change the stored files. A null field is first
     * replaced by an empty stored list, so the result is never null.
     */
    public List<FileEntry> getFilesAuth() {
        if(filesAuth == null){
            filesAuth = new ArrayList<>();
        }
        ArrayList<FileEntry> res = new ArrayList<>();
        for(FileInfo file : filesAuth){
            res.add(file.toFilePart());
        }

        return res;
    }

    public String getIdAm() {
        return idAm;
    }

    public String getIdGesAca() {
        return idGesAca;
    }

    public String getIdRe() {
        return idRe;
    }

    /**
     * Compares each entry's getIdAlu with idAlu using case-sensitive equals and returns the first
     * match's getIdResCon. For example, with entries for "A" and "B", a call with "b" matches
     * nothing and falls through to the fixed literal.
     */
    public String getIdResCon(String idAlu) {
        if(autRes != null && !autRes.isEmpty()){
            for(AutRes autRes1 : autRes){
                if(autRes1.getIdAlu().equals(idAlu)){
                    return autRes1.getIdResCon();
                }
            }
        }

        // The same literal that isIdResCon compares against; both places must keep the same value
        // for the two methods to agree.
        return "fL0VAJ1Zb4M000";
    }

    public String getNomAdm() {
        return nomAdm;
    }

    public List<File> getObjListGesAcaArc() {
        return objListGesAcaArc;
    }

    public List<Link> getObjListGesAcaLink() {
        return objListGesAcaLink;
    }

    public List<PeopleVisible> getObjListGesAcaVis() {
        return objListGesAcaVis;
    }

    public OptionRes getOptionRes() {
        return optionRes;
    }

    public List<Option> getOptions() {
        return options;
    }

    public String getPass() {
        return pass;
    }

    public List<PeopleTo> getPeopleTo() {
        return peopleTo;
    }

    public String getPro() {
        return pro;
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

    public String getUrlFotAdm() {
        return urlFotAdm;
    }

    public boolean isClose() {
        return isClose;
    }

    public boolean isEsTarCal() {
        return esTarCal;
    }

    /**
     * Unlike getIdResCon, this matches student ids ignoring case. It returns true only when the
     * first matching entry's getIdResCon differs from the fixed literal; a null or empty list, or
     * no match, gives false. For example, an entry "A" holding the literal, queried with "a", is
     * matched and yields false.
     */
    public boolean isIdResCon(String idAlm) {
        if(autRes != null && !autRes.isEmpty()){
            for(AutRes autRes1 : autRes){
                if(autRes1.getIdAlu().equalsIgnoreCase(idAlm)){
                    return !autRes1.getIdResCon().equals("fL0VAJ1Zb4M000");
                }
            }
        }

        return false;
    }

    public boolean isIniClaVir() {
        return iniClaVir;
    }

    public void setAluRef(String aluRef) {
        this.aluRef = aluRef;
    }

    public void setApeMatAdm(String apeMatAdm) {
        this.apeMatAdm = apeMatAdm;
    }

    public void setApePatAdm(String apePatAdm) {
        this.apePatAdm = apePatAdm;
    }

    public void setAutAdi(List<AutAdi> autAdi) {
        this.autAdi = autAdi;
    }

    public void setAutRes(List<AutRes> autRes) {
        this.autRes = autRes;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    public void setCodAdm(String codAdm) {
        this.codAdm = codAdm;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setDur(String dur) {
        this.dur = dur;
    }

    public void setEsTarCal(boolean esTarCal) {
        this.esTarCal = esTarCal;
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

    public void setIdAm(String idAm) {
        this.idAm = idAm;
    }

    public void setIdGesAca(String idGesAca) {
        this.idGesAca = idGesAca;
    }

    public void setIdRe(String idRe) {
        this.idRe = idRe;
    }

    public void setIniClaVir(boolean iniClaVir) {
        this.iniClaVir = iniClaVir;
    }

    public void setNomAdm(String nomAdm) {
        this.nomAdm = nomAdm;
    }

    /**
     * Accepts only ArrayList, like the constructor, although the field is declared as List.
     */
    public void setObjListGesAcaArc(ArrayList<File> objListGesAcaArc) {
        this.objListGesAcaArc = objListGesAcaArc;
    }

    public void setObjListGesAcaLink(ArrayList<Link> objListGesAcaLink) {
        this.objListGesAcaLink = objListGesAcaLink;
    }

    public void setObjListGesAcaVis(ArrayList<PeopleVisible> objListGesAcaVis) {
        this.objListGesAcaVis = objListGesAcaVis;
    }

    public void setOptionRes(OptionRes optionRes) {
        this.optionRes = optionRes;
    }

    public void setOptions(ArrayList<Option> options) {
        this.options = options;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public void setPeopleTo(ArrayList<PeopleTo> peopleTo) {
        this.peopleTo = peopleTo;
    }

    public void setPro(String pro) {
        this.pro = pro;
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

    public void setUrlFotAdm(String urlFotAdm) {
        this.urlFotAdm = urlFotAdm;
    }
}
