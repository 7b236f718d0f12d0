/*
 * Immutable holder of eight String fields, all final and set once by the constructor, exposed only
 * through getters. pun here is a String, as in the assistanceAndBehavior Behavior and unlike the
 * double in the behavior package types.
 */
package pe.telbevio.tools.constructors.behavior;

public class TypeBehavior {


    private final String idTipAmo;
    private final String idAmo;
    private final String amo;
    private final String tipAmo;
    private final String amoAPad;
    private final String pun;
    private final String idAmoPad;
    private final String idAmoCom;

    /**
     * Parameters map one to one, in order, to the fields. No argument is checked, so nulls and
     * text that is not a number in pun are stored and returned exactly as given.
     */
    public TypeBehavior(String idTipAmo, String idAmo, String amo, String tipAmo, String amoAPad, String pun, String idAmoPad, String idAmoCom) {
        this.idTipAmo = idTipAmo;
        this.idAmo = idAmo;
        this.amo = amo;
        this.tipAmo = tipAmo;
        this.amoAPad = amoAPad;
        this.pun = pun;
        this.idAmoPad = idAmoPad;
        this.idAmoCom = idAmoCom;
    }

    public String getAmo() {
        return amo;
    }

    public String getAmoAPad() {
        return amoAPad;
    }

    public String getIdAmo() {
        return idAmo;
    }

    public String getIdAmoCom() {
        return idAmoCom;
    }

    public String getIdAmoPad() {
        return idAmoPad;
    }

    public String getIdTipAmo() {
        return idTipAmo;
    }

    public String getPun() {
        return pun;
    }

    public String getTipAmo() {
        return tipAmo;
    }
}
