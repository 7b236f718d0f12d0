/*
 * Holds one record exchanged as JSON through Gson, with one field per JSON key, each key fixed by
 * @SerializedName. Data enters through the all-arguments constructor, through the setters, or
 * through Gson filling the fields directly by reflection. It leaves through the getters or through
 * Gson writing the fields back out. No method reads another field or checks a value, so no call
 * order is required and any field may be null. The two list fields are held by reference, so this
 * object shares them with whoever supplied or fetched them.
 */
package app.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Declared final, so it cannot be subclassed. With no no-argument constructor, Gson creates
 * instances without running the constructor, so any key absent from the JSON leaves its field null
 * rather than set to a default.
 */
public final class LibraryMaterial {

    @Expose
    @SerializedName("IdMat")
    private String idMat;
    @Expose
    @SerializedName("IdTipMat")
    private String idTipMat;
    @Expose
    @SerializedName("IdIdi")
    private String idIdi;
    @Expose
    @SerializedName("IdAdq")
    private String idAdq;
    @Expose
    @SerializedName("IdAreAsi")
    private String idAreAsi;
    @Expose
    @SerializedName("IdMon")
    private String idMon;
    @Expose
    @SerializedName("NumReg")
    private String numReg;
    @Expose
    @SerializedName("Tit")
    private String tit;
    @Expose
    @SerializedName("SigTop")
    private String sigTop;
    /**
     * Boxed Integer, not int, so an absent or null JSON value stays null. A number with a
     * fraction, such as 2.5, cannot be read into it, and Gson then fails the whole parse with an
     * exception.
     */
    @Expose
    @SerializedName("Ind")
    private Integer ind;
    @Expose
    @SerializedName("Pre")
    private String pre;
    @Expose
    @SerializedName("NotTit")
    private String notTit;
    @Expose
    @SerializedName("Edi")
    private String edi;
    @Expose
    @SerializedName("NroEdi")
    private String nroEdi;
    @Expose
    @SerializedName("Col")
    private String col;
    @Expose
    @SerializedName("NroCol")
    private String nroCol;
    @Expose
    @SerializedName("LugImp")
    private String lugImp;
    @Expose
    @SerializedName("AnhImp")
    private String anhImp;
    @Expose
    @SerializedName("Pag")
    private String pag;
    @Expose
    @SerializedName("MatCom")
    private String matCom;
    @Expose
    @SerializedName("Lin")
    private String lin;
    /**
     * JSON keys match case exactly: this field reads "ID", while idMat reads "IdMat", so a payload
     * using "Id" would leave this field null.
     */
    @Expose
    @SerializedName("ID")
    private String id;
    @Expose
    @SerializedName("NivPro")
    private String nivPro;
    @Expose
    @SerializedName("Cod")
    private String cod;
    @Expose
    @SerializedName("Mes")
    private String mes;
    @Expose
    @SerializedName("Per")
    private String per;
    @Expose
    @SerializedName("Con")
    private String con;
    @Expose
    @SerializedName("MaxDiaPre")
    private Integer maxDiaPre;
    @Expose
    @SerializedName("NroEje")
    private Integer nroEje;
    /**
     * For Boolean fields Gson also accepts a JSON string and parses it with Boolean.parseBoolean,
     * so "true" in any letter case gives true and any other text, such as "1", gives false.
     */
    @Expose
    @SerializedName("PerRes")
    private Boolean perRes;
    @Expose
    @SerializedName("PerPre")
    private Boolean perPre;
    @Expose
    @SerializedName("SolBib")
    private Boolean solBib;
    @Expose
    @SerializedName("SolCon")
    private Boolean solCon;
    /**
     * Double accepts whole and fractional JSON numbers alike, so 12 is stored as 12.0 and is
     * written back out as 12.0.
     */
    @Expose
    @SerializedName("Cos")
    private Double cos;
    @Expose
    @SerializedName("CosRep")
    private Double cosRep;
    @Expose
    @SerializedName("Not")
    private String not;
    @Expose
    @SerializedName("Dis")
    private Boolean dis;
    @Expose
    @SerializedName("EstReg")
    private String estReg;
    @Expose
    @SerializedName("Idi")
    private String idi;
    @Expose
    @SerializedName("Adq")
    private String adq;
    @Expose
    @SerializedName("AreAsi")
    private String areAsi;
    @Expose
    @SerializedName("NomArc")
    private String nomArc;
    @Expose
    @SerializedName("ISBN")
    private String isbn;
    @Expose
    @SerializedName("Aut")
    private String aut;
    @Expose
    @SerializedName("TipMat")
    private String tipMat;
    @Expose
    @SerializedName("Com")
    private String com;
    @Expose
    @SerializedName("MatDis")
    private Integer matDis;
    @Expose
    @SerializedName("ExiRes")
    private Integer exiRes;
    @Expose
    @SerializedName("ArcUrl")
    private String arcUrl;
    @Expose
    @SerializedName("ArcNomMos")
    private String arcNomMos;
    @Expose
    @SerializedName("ArcNom")
    private String arcNom;
    @Expose
    @SerializedName("ArcExt")
    private String arcExt;
    @Expose
    @SerializedName("IdReu")
    private String idReu;
    @Expose
    @SerializedName("Pass")
    private String pass;
    /**
     * Gson builds this as an ArrayList of String from a JSON array. A JSON null or a missing key
     * leaves it null, not an empty list, so callers iterating it must check first.
     */
    @Expose
    @SerializedName("ObjListIma")
    private ArrayList<String> objListIma;
    /**
     * Gson reads the declared generic type of this field to build each array element as a
     * MaterialTemplate. Changing it to a raw ArrayList would make Gson build generic map objects
     * for the elements instead.
     */
    @Expose
    @SerializedName("ObjListMatTem")
    private ArrayList<MaterialTemplate> objListMatTem;

    /**
     * Assigns all fifty-six arguments positionally, in the same order as the field declarations.
     * Many neighbouring parameters share a type, so passing two String arguments in swapped order
     * compiles and silently stores each in the other's field. Callers must follow this order again
     * whenever a field is added or moved.
     */
    public LibraryMaterial(String idMat, String idTipMat, String idIdi, String idAdq, String idAreAsi, String idMon, String numReg, String tit, String sigTop, Integer ind, String pre, String notTit, String edi, String nroEdi, String col, String nroCol, String lugImp, String anhImp, String pag, String matCom, String lin, String id, String nivPro, String cod, String mes, String per, String con, Integer maxDiaPre, Integer nroEje, Boolean perRes, Boolean perPre, Boolean solBib, Boolean solCon, Double cos, Double cosRep, String not, Boolean dis, String estReg, String idi, String adq, String areAsi, String nomArc, String isbn, String aut, String tipMat, String com, Integer matDis, Integer exiRes, String arcUrl, String arcNomMos, String arcNom, String arcExt, String idReu, String pass, ArrayList<String> objListImas, ArrayList<MaterialTemplate> objListMatTem) {
        this.idMat=idMat;
        this.idTipMat=idTipMat;
        this.idIdi=idIdi;
        this.idAdq=idAdq;
        this.idAreAsi=idAreAsi;
        this.idMon=idMon;
        this.numReg=numReg;
        this.tit=tit;
        this.sigTop=sigTop;
        this.ind=ind;
        this.pre=pre;
        this.notTit=notTit;
        this.edi=edi;
        this.nroEdi=nroEdi;
        this.col=col;
        this.nroCol=nroCol;
        this.lugImp=lugImp;
        this.anhImp=anhImp;
        this.pag=pag;
        this.matCom=matCom;
        this.lin=lin;
        this.id=id;
        this.nivPro=nivPro;
        this.cod=cod;
        this.mes=mes;
        this.per=per;
        this.con=con;
        this.maxDiaPre=maxDiaPre;
        this.nroEje=nroEje;
        this.perRes=perRes;
        this.perPre=perPre;
        this.solBib=solBib;
        this.solCon=solCon;
        this.cos=cos;
        this.cosRep=cosRep;
        this.not=not;
        this.dis=dis;
        this.estReg=estReg;
        this.idi=idi;
        this.adq=adq;
        this.areAsi=areAsi;
        this.nomArc=nomArc;
        this.isbn=isbn;
        this.aut=aut;
        this.tipMat=tipMat;
        this.com=com;
        this.matDis=matDis;
        this.exiRes=exiRes;
        this.arcUrl=arcUrl;
        this.arcNomMos=arcNomMos;
        this.arcNom=arcNom;
        this.arcExt=arcExt;
        this.idReu=idReu;
        this.pass=pass;
        // The parameter is named objListImas but fills objListIma. Both lists are stored as given,
        // not copied, so later changes made through the caller's reference show up here.
        this.objListIma=objListImas;
        this.objListMatTem=objListMatTem;
    }

    /**
     * Each getter returns its field unchanged, with no default substituted, so a null left by Gson
     * or the constructor reaches the caller as null.
     */
    public String getIdMat() {
        return idMat;
    }

    public String getIdTipMat() {
        return idTipMat;
    }

    public String getIdIdi() {
        return idIdi;
    }

    public String getIdAdq() {
        return idAdq;
    }

    public String getIdAreAsi() {
        return idAreAsi;
    }

    public String getIdMon() {
        return idMon;
    }

    public String getNumReg() {
        return numReg;
    }

    public String getTit() {
        return tit;
    }

    public String getSigTop() {
        return sigTop;
    }

    /**
     * Assigning this result to an int unboxes it, which throws NullPointerException when the JSON
     * lacked "Ind".
     */
    public Integer getInd() {
        return ind;
    }

    public String getPre() {
        return pre;
    }

    public String getNotTit() {
        return notTit;
    }

    public String getEdi() {
        return edi;
    }

    public String getNroEdi() {
        return nroEdi;
    }

    public String getCol() {
        return col;
    }

    public String getNroCol() {
        return nroCol;
    }

    public String getLugImp() {
        return lugImp;
    }

    public String getAnhImp() {
        return anhImp;
    }

    public String getPag() {
        return pag;
    }

    public String getMatCom() {
        return matCom;
    }

    public String getLin() {
        return lin;
    }

    public String getId() {
        return id;
    }

    public String getNivPro() {
        return nivPro;
    }

    public String getCod() {
        return cod;
    }

    public String getMes() {
        return mes;
    }

    public String getPer() {
        return per;
    }

    public String getCon() {
        return con;
    }

    public Integer getMaxDiaPre() {
        return maxDiaPre;
    }

    public Integer getNroEje() {
        return nroEje;
    }

    /**
     * Using this value directly in an if or with ! unboxes it, which throws NullPointerException
     * when perRes is null. Comparing with Boolean.TRUE.equals avoids that.
     */
    public Boolean getPerRes() {
        return perRes;
    }

    public Boolean getPerPre() {
        return perPre;
    }

    public Boolean getSolBib() {
        return solBib;
    }

    public Boolean getSolCon() {
        return solCon;
    }

    public Double getCos() {
        return cos;
    }

    public Double getCosRep() {
        return cosRep;
    }

    public String getNot() {
        return not;
    }

    public Boolean getDis() {
        return dis;
    }

    public String getEstReg() {
        return estReg;
    }

    public String getIdi() {
        return idi;
    }

    public String getAdq() {
        return adq;
    }

    public String getAreAsi() {
        return areAsi;
    }

    public String getNomArc() {
        return nomArc;
    }

    public String getIsbn() {
        return isbn;
    }

    public String getAut() {
        return aut;
    }

    public String getTipMat() {
        return tipMat;
    }

    public String getCom() {
        return com;
    }

    public Integer getMatDis() {
        return matDis;
    }

    public Integer getExiRes() {
        return exiRes;
    }

    public String getArcUrl() {
        return arcUrl;
    }

    public String getArcNomMos() {
        return arcNomMos;
    }

    public String getArcNom() {
        return arcNom;
    }

    public String getArcExt() {
        return arcExt;
    }

    public String getIdReu() {
        return idReu;
    }

    public String getPass() {
        return pass;
    }

    /**
     * Returns the stored list itself, so adding or removing items through the result changes this
     * object's content and what Gson writes next.
     */
    public ArrayList<String> getObjListIma() {
        return objListIma;
    }

    public ArrayList<MaterialTemplate> getObjListMatTem() { return objListMatTem; }

    /**
     * Setters replace a single field without validation and touch no other field. Nothing here
     * keeps any two fields consistent with each other.
     */
    public void setIdMat(String idMat) {
        this.idMat = idMat;
    }

    public void setIdTipMat(String idTipMat) {
        this.idTipMat = idTipMat;
    }

    public void setIdIdi(String idIdi) {
        this.idIdi = idIdi;
    }

    public void setIdAdq(String idAdq) {
        this.idAdq = idAdq;
    }

    public void setIdAreAsi(String idAreAsi) {
        this.idAreAsi = idAreAsi;
    }

    public void setIdMon(String idMon) {
        this.idMon = idMon;
    }

    public void setNumReg(String numReg) {
        this.numReg = numReg;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public void setSigTop(String sigTop) {
        this.sigTop = sigTop;
    }

    public void setInd(Integer ind) {
        this.ind = ind;
    }

    public void setPre(String pre) {
        this.pre = pre;
    }

    public void setNotTit(String notTit) {
        this.notTit = notTit;
    }

    public void setEdi(String edi) {
        this.edi = edi;
    }

    public void setNroEdi(String nroEdi) {
        this.nroEdi = nroEdi;
    }

    public void setCol(String col) {
        this.col = col;
    }

    public void setNroCol(String nroCol) {
        this.nroCol = nroCol;
    }

    public void setLugImp(String lugImp) {
        this.lugImp = lugImp;
    }

    public void setAnhImp(String anhImp) {
        this.anhImp = anhImp;
    }

    public void setPag(String pag) {
        this.pag = pag;
    }

    public void setMatCom(String matCom) {
        this.matCom = matCom;
    }

    public void setLin(String lin) {
        this.lin = lin;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNivPro(String nivPro) {
        this.nivPro = nivPro;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setMes(String mes) {
        this.mes = mes;
    }

    public void setPer(String per) {
        this.per = per;
    }

    public void setCon(String con) {
        this.con = con;
    }

    public void setMaxDiaPre(Integer maxDiaPre) {
        this.maxDiaPre = maxDiaPre;
    }

    public void setNroEje(Integer nroEje) {
        this.nroEje = nroEje;
    }

    public void setPerRes(Boolean perRes) {
        this.perRes = perRes;
    }

    public void setPerPre(Boolean perPre) {
        this.perPre = perPre;
    }

    public void setSolBib(Boolean solBib) {
        this.solBib = solBib;
    }

    public void setSolCon(Boolean solCon) {
        this.solCon = solCon;
    }

    public void setCos(Double cos) {
        this.cos = cos;
    }

    public void setCosRep(Double cosRep) {
        this.cosRep = cosRep;
    }

    public void setNot(String not) {
        this.not = not;
    }

    public void setDis(Boolean dis) {
        this.dis = dis;
    }

    public void setEstReg(String estReg) {
        this.estReg = estReg;
    }

    public void setIdi(String idi) {
        this.idi = idi;
    }

    public void setAdq(String adq) {
        this.adq = adq;
    }

    public void setAreAsi(String areAsi) {
        this.areAsi = areAsi;
    }

    public void setNomArc(String nomArc) {
        this.nomArc = nomArc;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public void setAut(String aut) {
        this.aut = aut;
    }

    public void setTipMat(String tipMat) {
        this.tipMat = tipMat;
    }

    public void setCom(String com) {
        this.com = com;
    }

    public void setMatDis(Integer matDis) {
        this.matDis = matDis;
    }

    public void setExiRes(Integer exiRes) {
        this.exiRes = exiRes;
    }

    public void setArcUrl(String arcUrl) {
        this.arcUrl = arcUrl;
    }

    public void setArcNomMos(String arcNomMos) {
        this.arcNomMos = arcNomMos;
    }

    public void setArcNom(String arcNom) {
        this.arcNom = arcNom;
    }

    public void setArcExt(String arcExt) {
        this.arcExt = arcExt;
    }

    public void setIdReu(String idReu) {
        this.idReu = idReu;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    /**
     * Stores the given list reference itself. Passing null makes Gson omit "ObjListIma" on output
     * unless the Gson instance is set to serialize nulls.
     */
    public void setObjListIma(ArrayList<String> objListIma) {
        this.objListIma = objListIma;
    }

    /**
     * Like the other list setter, it keeps the caller's list rather than a copy, so the caller and
     * this object share later changes.
     */
    public void setObjListMatTem(ArrayList<MaterialTemplate> objListMatTem){this.objListMatTem = objListMatTem;}
}
