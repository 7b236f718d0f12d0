/*
 * Read-only record of ten values: eight strings and the flags notNot and notMen. All are set once
 * in the constructor and exposed only through getters, since no method changes a field afterwards.
 */
package pe.telbevio.tools.constructors;

public class Notification {
    private String idRegNotTok;
    private String idPer;
    private String cod;
    private String TK;
    private String sisOpe;
    private boolean notNot;
    private boolean notMen;
    private String fecCr;
    private String IMEI;
    private String tipNot;

    /**
     * Parameters follow field order one for one. With eight String parameters, a misplaced
     * argument still compiles, so match positions carefully.
     */
    public Notification(String idRegNotTok, String idPer, String cod, String TK, String sisOpe, boolean notNot, boolean notMen, String fecCr, String IMEI, String tipNot) {
        this.idRegNotTok = idRegNotTok;
        this.idPer = idPer;
        this.cod = cod;
        this.TK = TK;
        this.sisOpe = sisOpe;
        this.notNot = notNot;
        this.notMen = notMen;
        this.fecCr = fecCr;
        this.IMEI = IMEI;
        this.tipNot = tipNot;
    }

    public String getCod() {
        return cod;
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

    public String getTK() {
        return TK;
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
}
