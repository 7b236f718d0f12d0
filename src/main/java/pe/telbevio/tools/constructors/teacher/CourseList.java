/*
 * Holds the data of one course entry as plain mutable fields: eighteen strings, three booleans and
 * two ints, each with a getter and a setter and no logic of its own. Instances are built in one
 * step by the 23-argument constructor, or built empty and then filled field by field through the
 * setters.
 */
package pe.telbevio.tools.constructors.teacher;

public class CourseList {
    /**
     * Every string may be null, and nothing here checks or trims the values. Callers must handle
     * null from any getter, in particular after the no-argument constructor.
     */
    private String IdCurAsi,idCur,idGra,idSec,idTal,idCurTal,cod,des,gra,
    sec,tipCurAsiRes,idAdm,cur,col,sex,urlCur,urlProf,curTal;
    private boolean esTal,esAre,tieArc;
    private int noLei,cantTarAct;

    /**
     * The parameter order differs from the field declaration order: esTal and esAre follow
     * tipCurAsiRes, idAdm and cur come next, then tieArc and noLei, and col, sex and cantTarAct
     * sit between noLei and urlCur. Because most parameters are Strings, passing two of them in
     * swapped order still compiles and silently stores each value in the other's field.
     */
    public CourseList(String idCurAsi,String idCur,String idGra,String idSec,String idTal,String idCurTal,
                      String cod,String des,String gra,String sec,String tipCurAsiRes,boolean esTal,
                      boolean esAre,String idAdm,String cur,boolean tieArc,int noLei,
                      String col,String sex,int cantTarAct,String urlCur,String urlProf,
                      String curTal){
        // The field is spelled IdCurAsi with a capital letter, so it differs from the parameter
        // and needs no this prefix; getIdCurAsi and setIdCurAsi are its only accessors.
        IdCurAsi=idCurAsi;
        this.idCur=idCur;
        this.idGra=idGra;
        this.idSec=idSec;
        this.idTal=idTal;
        this.idCurTal=idCurTal;
        this.cod=cod;
        this.des=des;
        this.gra=gra;
        this.sec=sec;
        this.tipCurAsiRes=tipCurAsiRes;
        this.esTal=esTal;
        this.esAre=esAre;
        this.idAdm=idAdm;
        this.cur=cur;
        this.tieArc=tieArc;
        this.noLei=noLei;
        this.col=col;
        this.sex=sex;
        this.cantTarAct=cantTarAct;
        this.urlCur=urlCur;
        this.urlProf=urlProf;
        this.curTal=curTal;
    }

    /**
     * Leaves every string null, esTal, esAre and tieArc false, and noLei and cantTarAct zero until
     * the setters are called.
     */
    public CourseList() {
    }

    public int getCantTarAct() {
        return cantTarAct;
    }

    public String getCod() {
        return cod;
    }

    public String getCol() {
        return col;
    }

    public String getCur() {
        return cur;
    }

    public String getCurTal() {
        return curTal;
    }

    public String getDes() {
        return des;
    }

    public String getGra() {
        return gra;
    }

    public String getIdAdm() {
        return idAdm;
    }

    public String getIdCur() {
        return idCur;
    }

    public String getIdCurAsi() {
        return IdCurAsi;
    }

    public String getIdCurTal() {
        return idCurTal;
    }

    public String getIdGra() {
        return idGra;
    }

    public String getIdSec() {
        return idSec;
    }

    public String getIdTal() {
        return idTal;
    }

    public int getNoLei() {
        return noLei;
    }

    public String getSec() {
        return sec;
    }

    public String getSex() {
        return sex;
    }

    public String getTipCurAsiRes() {
        return tipCurAsiRes;
    }

    public String getUrlCur() {
        return urlCur;
    }

    public String getUrlProf() {
        return urlProf;
    }

    public boolean isEsAre() {
        return esAre;
    }

    public boolean isEsTal() {
        return esTal;
    }

    public boolean isTieArc() {
        return tieArc;
    }

    /**
     * Setters store the value as given: negative counts, empty strings and null are all accepted.
     */
    public void setCantTarAct(int cantTarAct) {
        this.cantTarAct = cantTarAct;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setCol(String col) {
        this.col = col;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }

    public void setCurTal(String curTal) {
        this.curTal = curTal;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setEsAre(boolean esAre) {
        this.esAre = esAre;
    }

    public void setEsTal(boolean esTal) {
        this.esTal = esTal;
    }

    public void setGra(String gra) {
        this.gra = gra;
    }

    public void setIdAdm(String idAdm) {
        this.idAdm = idAdm;
    }

    public void setIdCur(String idCur) {
        this.idCur = idCur;
    }

    public void setIdCurAsi(String idCurAsi) {
        IdCurAsi = idCurAsi;
    }

    public void setIdCurTal(String idCurTal) {
        this.idCurTal = idCurTal;
    }

    public void setIdGra(String idGra) {
        this.idGra = idGra;
    }

    public void setIdSec(String idSec) {
        this.idSec = idSec;
    }

    public void setIdTal(String idTal) {
        this.idTal = idTal;
    }

    public void setNoLei(int noLei) {
        this.noLei = noLei;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTieArc(boolean tieArc) {
        this.tieArc = tieArc;
    }

    public void setTipCurAsiRes(String tipCurAsiRes) {
        this.tipCurAsiRes = tipCurAsiRes;
    }

    public void setUrlCur(String urlCur) {
        this.urlCur = urlCur;
    }

    public void setUrlProf(String urlProf) {
        this.urlProf = urlProf;
    }
}
