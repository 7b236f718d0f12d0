/*
 * Holds one row of twenty-seven values and orders rows by the integer ordCur, lowest first. A row
 * is built either from idCurAsi alone, leaving every other field null, 0 or false, or from all
 * fields at once. Afterwards setters can change any field except curTal, which has no setter and
 * keeps its constructor value.
 */
package pe.telbevio.tools.constructors.courses;

public class Course implements Comparable<Course> {
    /**
     * Declaration order differs from the full constructor's parameter order, so match arguments to
     * the signature, not to this list.
     */
    private String idCurAsi, alu, codAlu, idAlu, codPro, pro, idGra, idSec;
    private int ordCur;
    private String idTal, idCurTal, des, gra, sec, tipCurAsiRes;
    private boolean esTal, esAre;
    private String idAdm, cur;
    private int noLei;
    private String col, sex;
    private int cantTarAct;
    private String urlCur, urlProf, curTal, perTal;

    /**
     * Leaves ordCur at 0, so such a row sorts before any row with a positive ordCur and ties with
     * other rows at 0.
     */
    public Course(String id) {
        this.idCurAsi = id;
    }

    @Override
    public int compareTo(Course other) {
        // Integer.compare avoids overflow from subtraction. An ordCur of 3 against 1 yields a
        // positive value, so the row with 1 comes first. Equal ordCur gives 0, and a List sort
        // then keeps the input order.
        return Integer.compare(this.getOrdCur(), other.getOrdCur());
    }


    /**
     * Twenty-seven positional parameters with long runs of Strings, so a swapped pair compiles
     * unnoticed. Each value is stored unchanged in its field.
     */
    public Course(String idCurAsi,
                  String idGra,
                  String idSec,
                  String idTal,
                  String idCurTal,
                  String idAlu,
                  String codAlu,
                  String alu,
                  int ordCur,
                  String codPro,
                  String pro,
                  String des,
                  String gra,
                  String sec,
                  String tipCurAsiRes,
                  boolean esTal,
                  boolean esAre,
                  String idAdm,
                  String cur,
                  int noLei,
                  String col,
                  String sex,
                  String urlCur,
                  String urlProf,
                  int cantTarAct,
                  String curTal,
                  String perTal
    ) {
        // The assignments are independent, so their order here has no effect.
        this.idCurAsi = idCurAsi;
        this.alu = alu;
        this.codAlu=codAlu;
        this.idAlu = idAlu;
        this.codPro=codPro;
        this.pro=pro;
        this.idGra = idGra;
        this.idSec=idSec;
        this.ordCur = ordCur;
        this.idTal = idTal;

        this.idCurTal = idCurTal;
        this.des = des;
        this.gra = gra;
        this.sec=sec;
        this.tipCurAsiRes = tipCurAsiRes;
        this.esTal = esTal;
        this.esAre = esAre;
        this.idAdm = idAdm;
        this.cur = cur;
        this.noLei = noLei;
        this.col = col;
        this.sex=sex;
        this.cantTarAct = cantTarAct;
        this.urlCur=urlCur;
        this.urlProf=urlProf;
        this.curTal=curTal;
        this.perTal=perTal;
    }

    public String getAlu() {
        return alu;
    }

    public int getCantTarAct() {
        return cantTarAct;
    }

    public String getCodAlu() {
        return codAlu;
    }

    public String getCodPro() {
        return codPro;
    }

    public String getCol() {
        return col;
    }

    public String getCur() {
        return cur;
    }

    /**
     * Only the full constructor sets curTal; the one-argument constructor leaves it null.
     */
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

    public String getIdAlu() {
        return idAlu;
    }

    public String getIdCurAsi() {
        return idCurAsi;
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

    /**
     * noLei and cantTarAct are plain ints with no range check, so negative values are kept as
     * given.
     */
    public int getNoLei() {
        return noLei;
    }

    public int getOrdCur() {
        return ordCur;
    }

    /**
     * perTal, like curTal, is a string that is not parsed here, but unlike curTal it also has a
     * setter.
     */
    public String getPerTal() {
        return perTal;
    }

    public String getPro() {
        return pro;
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

    /**
     * URLs are stored as plain strings, and nothing here checks their form.
     */
    public String getUrlCur() {
        return urlCur;
    }

    public String getUrlProf() {
        return urlProf;
    }

    /**
     * These are primitive booleans, so rows built with one argument report false here.
     */
    public boolean isEsAre() {
        return esAre;
    }

    public boolean isEsTal() {
        return esTal;
    }

    public void setAlu(String alu) {
        this.alu = alu;
    }

    public void setCantTarAct(int cantTarAct) {
        this.cantTarAct = cantTarAct;
    }

    public void setCodAlu(String codAlu) {
        this.codAlu = codAlu;
    }

    public void setCodPro(String codPro) {
        this.codPro = codPro;
    }

    public void setCol(String col) {
        this.col = col;
    }

    public void setCur(String cur) {
        this.cur = cur;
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

    public void setIdAlu(String idAlu) {
        this.idAlu = idAlu;
    }

    /**
     * Replaces the only value that the one-argument constructor sets.
     */
    public void setIdCurAsi(String idCurAsi) {
        this.idCurAsi = idCurAsi;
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

    /**
     * Changing ordCur moves the row in sort order, so a list sorted earlier must be sorted again.
     */
    public void setOrdCur(int ordCur) {
        this.ordCur = ordCur;
    }

    public void setPerTal(String perTal) {
        this.perTal = perTal;
    }

    public void setPro(String pro) {
        this.pro = pro;
    }

    public void setSec(String sec) {
        this.sec = sec;
    }

    public void setSex(String sex) {
        this.sex = sex;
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
