/*
 * Immutable record of one notification registration: identifiers, a token, a device string,
 * creation date, switches for notification and message channels, and a WEData bundle with the
 * per-channel settings. Every field is final and set once by the constructor, and the class offers
 * only getters, so a changed setting needs a new instance.
 */
package pe.telbevio.tools.constructors.settings;

//Objeto que contiene informacion de los parametros configurados del usuario en la app
public class Notification {

    private final String idRegNotTok;
    private final String idPer;
    private final String cod;
    private final String token;

    private final String sisOpe;
    private final boolean notNot;
    private final boolean notMen;
    private final String fecCr;
    private final String IMEI;

    private final String tipNot;
    private final boolean showWE;
    private final boolean showTel;
    private final String bootTel;

    /**
     * Stored by reference, so the lists inside WEData can still be changed through getData even
     * though this field cannot be reassigned.
     */
    private final WEData data;

    /**
     * Arguments are positional and many neighbours share a type (runs of Strings and booleans), so
     * swapping two of them still compiles; no argument is checked for null.
     */
    public Notification(String idRegNotTok, String idPer, String cod, String token, String sisOpe, boolean notNot, boolean notMen, String fecCr, String IMEI, String tipNot, boolean showWE, boolean showTel, String bootTel, WEData data) {
        this.idRegNotTok = idRegNotTok;
        this.idPer = idPer;
        this.cod = cod;
        this.token = token;
        this.sisOpe = sisOpe;
        this.notNot = notNot;
        this.notMen = notMen;
        this.fecCr = fecCr;
        this.IMEI = IMEI;
        this.tipNot = tipNot;
        this.showWE = showWE;
        this.showTel = showTel;
        this.bootTel = bootTel;
        this.data = data;
    }

    public String getBootTel() {
        return bootTel;
    }

    public String getCod() {
        return cod;
    }

    public WEData getData() {
        return data;
    }

    public String getFecCr() {
        return fecCr;
    }

    public String getIMEI() {
        return IMEI;
    }

    public String getIdPer() {
        return idPer;
    }

    public String getIdRegNotTok() {
        return idRegNotTok;
    }

    public String getSisOpe() {
        return sisOpe;
    }

    /**
     * Returns the token field; the getter name does not follow the field name.
     */
    public String getTK() {
        return token;
    }

    public String getTipNot() {
        return tipNot;
    }

    public boolean isNotMen() {
        return notMen;
    }

    public boolean isNotNot() {
        return notNot;
    }

    public boolean isShowTel() {
        return showTel;
    }

    public boolean isShowWE() {
        return showWE;
    }
}
