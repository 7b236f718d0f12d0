/*
 * Stores nine String fields for one entry, all set by the constructor and each replaceable through
 * a setter, and orders entries by the date text in fecCr. compareTo reads the dates through
 * getFecCr rather than the field, then handles the case where both dates parse before the cases
 * with one or two unparsed dates.
 */
package pe.telbevio.tools.constructors.assistanceAndBehavior;

import app.helper.AppHelper;

import java.util.Date;

/**
 * A behavior entry in this package. pun is a String here, unlike the double in
 * pe.telbevio.tools.constructors.behavior.Behavior.
 */
public class Behavior implements Comparable<Behavior> {


    private String idRegCon;
    private String cod;
    private String des;
    private String nomAtr;
    private String amo;
    private String val;
    private String pun;
    private String obs;
    /**
     * Raw text, parsed only inside compareTo. An unparsable value is stored without complaint and
     * only affects ordering.
     */
    private String fecCr;

    /**
     * Orders by fecCr, newest first. Entries whose date does not parse are placed after all
     * entries with a parsable date, and compare as equal to each other.
     */
    @Override
    public int compareTo(Behavior a) {
        // Parsing runs on every comparison, so the same fecCr is converted again each time this
        // entry is compared during a sort.
        Date dateThis = AppHelper.parseFlexibleDate(this.getFecCr());
        Date dateA = AppHelper.parseFlexibleDate(a.getFecCr());
        if(dateThis!=null && dateA!=null){
            // Arguments are reversed for descending order. If dateThis is earlier than dateA,
            // dateA.compareTo(dateThis) is positive, so this entry sorts after a.
            return dateA.compareTo(dateThis);
        }
        if(dateThis==null && dateA==null){
            return 0;
        }
        // Reached only when exactly one date is null. A null dateThis returns 1, which puts this
        // entry after a; a null dateA returns -1, which puts this entry before a.
        return dateThis==null ? 1 : -1;
    }

    /**
     * All nine arguments are Strings in declaration order, pun included. Nothing is checked or
     * parsed here, so a bad fecCr only shows up later, in sort order.
     */
    public Behavior(String idRegCon, String cod, String des, String nomAtr, String amo, String val, String pun, String obs, String fecCr) {
        this.idRegCon = idRegCon;
        this.cod = cod;
        this.des = des;
        this.nomAtr = nomAtr;
        this.amo = amo;
        this.val = val;
        this.pun = pun;
        this.obs = obs;
        this.fecCr = fecCr;
    }

    public String getAmo() {
        return amo;
    }

    public String getCod() {
        return cod;
    }

    public String getDes() {
        return des;
    }

    public String getFecCr() {
        return fecCr;
    }

    public String getIdRegCon() {
        return idRegCon;
    }

    public String getNomAtr() {
        return nomAtr;
    }

    public String getObs() {
        return obs;
    }

    public String getPun() {
        return pun;
    }

    public String getVal() {
        return val;
    }

    public void setAmo(String amo) {
        this.amo = amo;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setDes(String des) {
        this.des = des;
    }

    /**
     * A new fecCr changes where compareTo places this entry. A collection that is already sorted
     * is not reordered by this call.
     */
    public void setFecCr(String fecCr) {
        this.fecCr = fecCr;
    }

    public void setIdRegCon(String idRegCon) {
        this.idRegCon = idRegCon;
    }

    public void setNomAtr(String nomAtr) {
        this.nomAtr = nomAtr;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public void setPun(String pun) {
        this.pun = pun;
    }

    public void setVal(String val) {
        this.val = val;
    }
}
