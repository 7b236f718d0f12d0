/*
 * Holds one publication as mutable fields: identifiers, the *Adm and *Per name parts, course data,
 * three date strings, flags, counts and three attached lists. It is filled either through the
 * 40-argument constructor or field by field after the no-argument constructor. Dates stay as text
 * here; PublicationType reads fecIni, fecFin or fecPub and parses them only when comparing.
 * Getters and setters pass values and list references through unchanged, and no field is checked
 * against or derived from another.
 */
package pe.telbevio.tools.constructors.managementAcademic;

import java.util.ArrayList;

public class PublicationManagementAcademic {

    /**
     * File, Link, AssignedMA and Rol also carry an idGesAca, but nothing here ties their values to
     * this one.
     */
    private String idGesAca;
    private String idGesAcaAsi;
    private String idPer;
    private String idAdm;

    private String codAdm;
    private String nomAdm;
    private String apPatAdm;
    private String apMatAdm;

    private String tipGes;
    private String codPer;             // CodigoPersona
    private String codPerEnc;             // CodigoPersona Encuesta
    private String urlPhoto;           // URLFoto
    private String des;                // Descripción
    private String nomPer;
    private String apPatPer;
    private String apMatPer;
    private String grad;               // Grado
    private String sec;                // Sección

    /**
     * A date that AppHelper.parseFlexibleDate turns into null sorts after every parsed date in
     * PublicationType.compareTo.
     */
    private String tit;                // Titulo
    private String fecIni;             // Fecha Inicio
    private String fecFin;             // Fecha Fin
    private String fecPub;             // Fecha Publicación

    private String idCurAsi;           // IdCurso
    private String cur;                // Curso
    private String tipTar;             // Tipo de Tarea

    /**
     * calTar and tarCal are distinct fields, each with its own constructor parameter and
     * accessors. Setting one leaves the other unchanged.
     */
    private boolean calTar;            // Calificación Tarea
    private boolean visPad;            // Visible a Padre
    private boolean visAlu;            // Visible a Alumno
    /**
     * maxRes is a plain int with no range check, and the no-argument constructor leaves it at 0.
     */
    private int maxRes;              // Máximo de respuesta
    private String asiPor;             // AsignadoPor
    private String urlVid;             // URLVideo
    /**
     * tieArc is stored independently of filesList, so it can disagree with whether that list is
     * empty.
     */
    private boolean tieArc;            // TieneArchivo
    private String fecLei;             // Fecha Leído
    private boolean lei;               // Leido
    /**
     * The three lists are stored by reference and may be null, as they are after the no-argument
     * constructor. Code that iterates them must check for null first.
     */
    private ArrayList<File> filesList; // Lista de Archivos
    private ArrayList<Link> links;     // Lista de Links
    private ArrayList<AssignedMA> assignedMAList;
    /**
     * cantAlu is set on its own and is not computed from the size of assignedMAList.
     */
    private int cantAlu;             // Cantidad Alumnos
    private boolean tarRes;            // Tiene Respuesta de la tarea

    private boolean tarCal;            // Tarea calificable


    /**
     * Parameter order differs from field order. codPerEnc and codAdm come before idAdm, tit and
     * des come before codPer, and urlPhoto comes after lei. With 28 String parameters, a swapped
     * pair still compiles, so match arguments by position against this signature, not against the
     * field list.
     */
    public PublicationManagementAcademic(String idGesAca, String idGesAcaAsi, String idPer,  String codPerEnc, String codAdm, String idAdm, String nomAdm,
                                         String apPatAdm, String apMatAdm, String tipGes, String tit, String des,
                                         String codPer, String nomPer, String apPatPer, String apMatPer, String grad, String sec,
                                         String fecIni, String fecFin, String fecPub, String idCurAsi, String cur,
                                         String tipTar, boolean calTar, boolean visPad, boolean visAlu, int maxRes, String asiPor,
                                         String urlVid, boolean tieArc, String fecLei, boolean lei, String  urlPhoto,
                                         ArrayList<File> filesList, ArrayList<Link> links,
                                         ArrayList<AssignedMA> assignedMAList, int cantAlu, boolean tarRes, boolean tarCal) {
        this.idGesAca = idGesAca;
        this.idGesAcaAsi = idGesAcaAsi;
        this.idPer = idPer;

        this.idAdm = idAdm;
        this.codAdm = codAdm;
        this.nomAdm = nomAdm;
        this.apPatAdm = apPatAdm;
        this.apMatAdm = apMatAdm;

        this.tipGes = tipGes;
        this.codPer = codPer;
        this.codPerEnc = codPerEnc;
        this.urlPhoto = urlPhoto;
        this.des = des;
        this.nomPer = nomPer;
        this.apPatPer = apPatPer;
        this.apMatPer = apMatPer;
        this.grad = grad;
        this.sec = sec;
        this.tit = tit;
        this.fecIni = fecIni;
        this.fecFin = fecFin;
        this.fecPub = fecPub;
        this.idCurAsi = idCurAsi;
        this.cur = cur;
        this.tipTar = tipTar;
        this.calTar = calTar;
        this.visPad = visPad;
        this.visAlu = visAlu;
        this.maxRes = maxRes;
        this.asiPor = asiPor;
        this.urlVid = urlVid;
        this.tieArc = tieArc;
        this.fecLei = fecLei;
        this.lei = lei;
        // Assigns the caller's lists directly, so later edits made through the caller's references
        // show up in this object.
        this.filesList = filesList;
        this.links = links;
        this.assignedMAList = assignedMAList;
        this.cantAlu = cantAlu;
        this.tarRes = tarRes;
        this.tarCal = tarCal;
    }

    /**
     * Leaves every String and list null, every boolean false and both ints at 0 until setters run.
     */
    public PublicationManagementAcademic() { }

    public String getApMatAdm() {
        return apMatAdm;
    }

    public String getApMatPer() {
        return apMatPer;
    }

    public String getApPatAdm() {
        return apPatAdm;
    }

    public String getApPatPer() {
        return apPatPer;
    }

    public String getAsiPor() {
        return asiPor;
    }

    /**
     * Returns the stored list itself, so adding or removing entries changes this publication's
     * list.
     */
    public ArrayList<AssignedMA> getAssignedMAList() {
        return assignedMAList;
    }

    public int getCantAlu() {
        return cantAlu;
    }

    public String getCodAdm() {
        return codAdm;
    }

    public String getCodPer() {
        return codPer;
    }

    public String getCodPerEnc() {
        return codPerEnc;
    }

    public String getCur() {
        return cur;
    }

    public String getDes() {
        return des;
    }

    /**
     * PublicationType reads this when its typeDate is TYPE_DATE_END.
     */
    public String getFecFin() {
        return fecFin;
    }

    /**
     * PublicationType reads this when its typeDate is TYPE_DATE_START.
     */
    public String getFecIni() {
        return fecIni;
    }

    public String getFecLei() {
        return fecLei;
    }

    /**
     * PublicationType reads this for TYPE_DATE_CREATION and for any typeDate other than the start
     * and end constants.
     */
    public String getFecPub() {
        return fecPub;
    }

    /**
     * Returns the stored reference, like getAssignedMAList. It is null when never set.
     */
    public ArrayList<File> getFilesList() {
        return filesList;
    }

    public String getGrad() {
        return grad;
    }

    public String getIdAdm() {
        return idAdm;
    }

    public String getIdCurAsi() {
        return idCurAsi;
    }

    public String getIdGesAca() {
        return idGesAca;
    }

    public String getIdGesAcaAsi() {
        return idGesAcaAsi;
    }

    public String getIdPer() {
        return idPer;
    }

    public ArrayList<Link> getLinks() {
        return links;
    }

    public int getMaxRes() {
        return maxRes;
    }

    public String getNomAdm() {
        return nomAdm;
    }

    public String getNomPer() {
        return nomPer;
    }

    public String getSec() {
        return sec;
    }

    public String getTipGes() {
        return tipGes;
    }

    public String getTipTar() {
        return tipTar;
    }

    public String getTit() {
        return tit;
    }

    public String getUrlPhoto() {
        return urlPhoto;
    }

    public String getUrlVid() {
        return urlVid;
    }

    public boolean isCalTar() {
        return calTar;
    }

    /**
     * Independent of fecLei; changing one does not clear or set the other.
     */
    public boolean isLei() {
        return lei;
    }

    public boolean isTarCal() {
        return tarCal;
    }

    public boolean isTarRes() {
        return tarRes;
    }

    public boolean isTieArc() {
        return tieArc;
    }

    public boolean isVisAlu() {
        return visAlu;
    }

    public boolean isVisPad() {
        return visPad;
    }

    public void setApMatAdm(String apMatAdm) {
        this.apMatAdm = apMatAdm;
    }

    public void setApMatPer(String apMatPer) {
        this.apMatPer = apMatPer;
    }

    public void setApPatAdm(String apPatAdm) {
        this.apPatAdm = apPatAdm;
    }

    public void setApPatPer(String apPatPer) {
        this.apPatPer = apPatPer;
    }

    public void setAsiPor(String asiPor) {
        this.asiPor = asiPor;
    }

    /**
     * Replaces the list reference. The previous list is left as it was, and a null argument is
     * stored as given.
     */
    public void setAssignedMAList(ArrayList<AssignedMA> assignedMAList) {
        this.assignedMAList = assignedMAList;
    }

    public void setCalTar(boolean calTar) {
        this.calTar = calTar;
    }

    public void setCantAlu(int cantAlu) {
        this.cantAlu = cantAlu;
    }

    public void setCodAdm(String codAdm) {
        this.codAdm = codAdm;
    }

    public void setCodPer(String codPer) {
        this.codPer = codPer;
    }

    public void setCodPerEnc(String codPerEnc) {
        this.codPerEnc = codPerEnc;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setFecFin(String fecFin) {
        this.fecFin = fecFin;
    }

    public void setFecIni(String fecIni) {
        this.fecIni = fecIni;
    }

    public void setFecLei(String fecLei) {
        this.fecLei = fecLei;
    }

    /**
     * Changing a date does not reorder PublicationType items already sorted around this object;
     * the collection must be sorted again.
     */
    public void setFecPub(String fecPub) {
        this.fecPub = fecPub;
    }

    public void setFilesList(ArrayList<File> filesList) {
        this.filesList = filesList;
    }

    public void setGrad(String grad) {
        this.grad = grad;
    }

    public void setIdAdm(String idAdm) {
        this.idAdm = idAdm;
    }

    public void setIdCurAsi(String idCurAsi) {
        this.idCurAsi = idCurAsi;
    }

    public void setIdGesAca(String idGesAca) {
        this.idGesAca = idGesAca;
    }

    public void setIdGesAcaAsi(String idGesAcaAsi) {
        this.idGesAcaAsi = idGesAcaAsi;
    }

    public void setIdPer(String idPer) {
        this.idPer = idPer;
    }

    public void setLei(boolean lei) {
        this.lei = lei;
    }

    public void setLinks(ArrayList<Link> links) {
        this.links = links;
    }

    public void setMaxRes(int maxRes) {
        this.maxRes = maxRes;
    }

    public void setNomAdm(String nomAdm) {
        this.nomAdm = nomAdm;
    }

    public void setNomPer(String nomPer) {
        this.nomPer = nomPer;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public void setTarCal(boolean tarCal) {
        this.tarCal = tarCal;
    }

    public void setTarRes(boolean tarRes) {
        this.tarRes = tarRes;
    }

    public void setTieArc(boolean tieArc) {
        this.tieArc = tieArc;
    }

    public void setTipGes(String tipGes) {
        this.tipGes = tipGes;
    }

    public void setTipTar(String tipTar) {
        this.tipTar = tipTar;
    }

    public void setTit(String tit) {
        this.tit = tit;
    }

    public void setUrlPhoto(String urlPhoto) {
        this.urlPhoto = urlPhoto;
    }

    public void setUrlVid(String urlVid) {
        this.urlVid = urlVid;
    }

    public void setVisAlu(boolean visAlu) {
        this.visAlu = visAlu;
    }

    /**
     * visPad and visAlu are separate flags, and setting one does not imply the other.
     */
    public void setVisPad(boolean visPad) {
        this.visPad = visPad;
    }
}
