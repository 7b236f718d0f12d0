/*
 * Stores one record of twenty-one fields, seventeen Strings and four booleans, and orders records
 * by the date text in fechAsis. compareTo parses both fechAsis values with
 * AppHelper.parseFlexibleDate and compares their epoch milliseconds with the arguments swapped,
 * which gives newest-first order in a sort. Unlike the Behavior classes, it has no branch for a
 * date that does not parse. Every fechAsis that takes part in a comparison must therefore yield a
 * Date, because the results are used without a null check.
 */
package pe.telbevio.tools.constructors.assistanceAndBehavior;

import app.helper.AppHelper;

import java.util.Date;

public class Assistances implements Comparable<Assistances> {

    private String idAsis;
    private String idAsisTip;
    private String idAsisMot;
    private String idAsisPer;
    private String idAlu;
    private String idAluCicLec;
    private String tipAsis;
    private String tipAsisDes;
    private String motDes;
    /**
     * Kept as raw text. Only compareTo parses it, and it does so on every call, so each comparison
     * during a sort parses both dates again.
     */
    private String fechAsis;
    private String des;

    private String cod;
    private String gradSec;
    private String sex;
    private String cur;
    private String obsJus;
    /**
     * esRegPad, esRegApr, esRegAutApr and esRegAdj are primitives, so they have no null state. The
     * constructor always sets all four from its arguments.
     */
    private boolean esRegPad;
    private String conFin;
    private boolean esRegApr;
    private boolean esRegAutApr;
    private boolean esRegAdj;

    /**
     * Worked case: if this.fechAsis parses to 1000 ms and a.fechAsis to 2000 ms,
     * Long.compare(2000, 1000) is positive, so this record sorts after a and the later date comes
     * first. Two records with the same instant compare as 0 even when their other fields differ.
     * Long.compare is used rather than subtraction, so very distant dates cannot overflow the
     * result.
     */
    @Override
    public int compareTo(Assistances a) {
        Date dateThis = AppHelper.parseFlexibleDate(fechAsis);
        Date dateA = AppHelper.parseFlexibleDate(a.fechAsis);
        return Long.compare(dateA.getTime(), dateThis.getTime());
    }

    /**
     * Takes all 21 fields in declaration order. The eleven Strings from idAsis to des come first,
     * then cod, gradSec, sex, cur and obsJus. The booleans sit at positions 17, 19, 20 and 21,
     * with conFin at 18 between them. Adjacent Strings can be swapped without a compile error, so
     * argument order must be checked by hand at each call site.
     */
    public Assistances(String idAsis, String idAsisTip, String idAsisMot, String idAsisPer, String idAlu, String idAluCicLec, String tipAsis, String tipAsisDes, String motDes, String fechAsis, String des, String cod, String gradSec, String sex, String cur, String obsJus, boolean esRegPad, String conFin, boolean esRegApr, boolean esRegAutApr, boolean esRegAdj) {
        this.idAsis = idAsis;
        this.idAsisTip = idAsisTip;
        this.idAsisMot = idAsisMot;
        this.idAsisPer = idAsisPer;
        this.idAlu = idAlu;
        this.idAluCicLec = idAluCicLec;
        this.tipAsis = tipAsis;
        this.tipAsisDes = tipAsisDes;
        this.motDes = motDes;
        this.fechAsis = fechAsis;
        this.des = des;

        this.cod = cod;
        this.gradSec = gradSec;
        this.sex = sex;
        this.cur = cur;
        this.obsJus = obsJus;
        this.esRegPad = esRegPad;
        this.conFin = conFin;
        this.esRegApr = esRegApr;
        this.esRegAutApr = esRegAutApr;
        this.esRegAdj = esRegAdj;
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

    public String getDes() {
        return des;
    }

    public String getFechAsis() {
        return fechAsis;
    }

    public String getGradSec() {
        return gradSec;
    }

    public String getIdAlu() {
        return idAlu;
    }

    public String getIdAluCicLec() {
        return idAluCicLec;
    }

    public String getIdAsis() {
        return idAsis;
    }

    public String getIdAsisMot() {
        return idAsisMot;
    }

    public String getIdAsisPer() {
        return idAsisPer;
    }

    public String getIdAsisTip() {
        return idAsisTip;
    }

    public String getMotDes() {
        return motDes;
    }

    public String getObsJus() {
        return obsJus;
    }

    public String getSex() {
        return sex;
    }

    public String getTipAsis() {
        return tipAsis;
    }

    public String getTipAsisDes() {
        return tipAsisDes;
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

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setConFin(String conFin) {
        this.conFin = conFin;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }

    public void setDes(String des) {
        this.des = des;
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

    /**
     * Changing fechAsis changes where compareTo places this record. A list already sorted, or a
     * TreeSet that holds the record, is not reordered by this call.
     */
    public void setFechAsis(String fechAsis) {
        this.fechAsis = fechAsis;
    }

    public void setGradSec(String gradSec) {
        this.gradSec = gradSec;
    }

    public void setIdAlu(String idAlu) {
        this.idAlu = idAlu;
    }

    public void setIdAluCicLec(String idAluCicLec) {
        this.idAluCicLec = idAluCicLec;
    }

    public void setIdAsis(String idAsis) {
        this.idAsis = idAsis;
    }

    public void setIdAsisMot(String idAsisMot) {
        this.idAsisMot = idAsisMot;
    }

    public void setIdAsisPer(String idAsisPer) {
        this.idAsisPer = idAsisPer;
    }

    public void setIdAsisTip(String idAsisTip) {
        this.idAsisTip = idAsisTip;
    }

    public void setMotDes(String motDes) {
        this.motDes = motDes;
    }

    public void setObsJus(String obsJus) {
        this.obsJus = obsJus;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTipAsis(String tipAsis) {
        this.tipAsis = tipAsis;
    }

    public void setTipAsisDes(String tipAsisDes) {
        this.tipAsisDes = tipAsisDes;
    }
}
