/*
 * Mutable record of eight strings, idAlu through obs, set in the constructor and changeable
 * through setters. It also has a static lookup that turns one of three type codes into an image
 * path. getImgUrl needs no instance and depends only on its argument.
 */
package pe.telbevio.tools.constructors;

public class Owl {
    /**
     * These are the only codes getImgUrl accepts. Matching is exact string equality, so a value
     * that differs in case or spacing gets null.
     */
    public static final String OWL_TYPE_BAD = "_MAL";
    public static final String OWL_TYPE_OK = "_BIEN";
    public static final String OWL_TYPE_NO_FINE = "_REGULAR";

    private String idAlu;
    private String codAlu;
    private String alu;
    private String sex;
    private String fecCon;
    private String tipCon;
    private String tipConInt;
    private String obs;

    public Owl(String idAlu, String codAlu, String alu, String sex, String fecCon, String tipCon, String tipConInt, String obs) {
        this.idAlu = idAlu;
        this.codAlu = codAlu;
        this.alu = alu;
        this.sex = sex;
        this.fecCon = fecCon;
        this.tipCon = tipCon;
        this.tipConInt = tipConInt;
        this.obs = obs;
    }

    /**
     * A switch on a String calls hashCode on its argument, so a null owlType throws
     * NullPointerException, while any unlisted code returns null. Example: getImgUrl("_REGULAR")
     * returns the path ending in -02.png.
     */
    public static String getImgUrl(String owlType) {
        String imgUrl;
        switch (owlType) {
            case OWL_TYPE_OK:
                // The paths are server-relative, starting with a slash and having no host, so the
                // caller must add a base address before loading them.
                imgUrl = "/content/imagenes/general/actituddeldia/actituddeldia-01.png";
                break;
            case OWL_TYPE_NO_FINE:
                imgUrl = "/content/imagenes/general/actituddeldia/actituddeldia-02.png";
                break;
            case OWL_TYPE_BAD:
                imgUrl = "/content/imagenes/general/actituddeldia/actituddeldia-03.png";
                break;
            default:
                imgUrl = null;
                break;
        }
        return imgUrl;
    }

    public String getAlu() {
        return alu;
    }

    public String getCodAlu() {
        return codAlu;
    }

    public String getFecCon() {
        return fecCon;
    }

    public String getIdAlu() {
        return idAlu;
    }

    public String getObs() {
        return obs;
    }

    public String getSex() {
        return sex;
    }

    public String getTipCon() {
        return tipCon;
    }

    public String getTipConInt() {
        return tipConInt;
    }

    public void setAlu(String alu) {
        this.alu = alu;
    }

    public void setCodAlu(String codAlu) {
        this.codAlu = codAlu;
    }

    public void setFecCon(String fecCon) {
        this.fecCon = fecCon;
    }

    public void setIdAlu(String idAlu) {
        this.idAlu = idAlu;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTipCon(String tipCon) {
        this.tipCon = tipCon;
    }

    public void setTipConInt(String tipConInt) {
        this.tipConInt = tipConInt;
    }
}
