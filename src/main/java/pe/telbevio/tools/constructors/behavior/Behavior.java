/*
 * Immutable entry: all nine fields are final and set once by the constructor, and there are
 * getters but no setters, so a changed value needs a new instance. pun is a double. Entries order
 * by parsing fecCr on each comparison, newest first.
 */
package pe.telbevio.tools.constructors.behavior;

import app.helper.AppHelper;

import java.util.Date;

public class Behavior implements Comparable<Behavior> {


    private final String idRegCon;
    private final String cod;
    private final String des;
    private final String nomAtr;
    private final String amo;
    private final String val;
    /**
     * As a primitive double, pun cannot be null, unlike the eight String fields. A caller with no
     * value must pass a number such as 0.0.
     */
    private final double pun;
    private final String obs;
    private final String fecCr;

    /**
     * Descending by date. Entries whose fecCr does not parse go after all entries with a parsable
     * date, and compare as equal to each other.
     */
    @Override
    public int compareTo(Behavior a) {
        Date dateThis = AppHelper.parseFlexibleDate(this.getFecCr());
        Date dateA = AppHelper.parseFlexibleDate(a.getFecCr());
        if (dateThis == null || dateA == null) {
            // Both-null is detected by reference: two null Dates are ==, so the result is 0.
            // Otherwise the null side goes last; for example, a null dateThis with a dated a
            // returns 1.
            return dateThis == dateA ? 0 : (dateThis == null ? 1 : -1);
        }
        // Reversed arguments give descending order. An entry dated later than a gets a negative
        // result and sorts first.
        return dateA.compareTo(dateThis);
    }

    public Behavior(String idRegCon, String cod, String des, String nomAtr, String amo, String val, double pun, String obs, String fecCr) {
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

    public double getPun() {
        return pun;
    }

    public String getVal() {
        return val;
    }
}
