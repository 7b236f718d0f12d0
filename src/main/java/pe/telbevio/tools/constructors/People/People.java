/*
 * Holds one person's names, code, description, sex, role and last-update date as plain strings,
 * and gives people a natural order for sorting. compareTo orders by the surnames and the given
 * name, and falls back to the description when neither person has any name text. The full
 * constructor sets every field at once. The empty one leaves all fields null for the setters to
 * fill in, and subclasses add their own fields on top.
 */
package pe.telbevio.tools.constructors.People;

public class People implements Comparable<People> {


    public static final String ROL_FAMILY = "_FAMILIA";
    public static final String ROL_STUDENT = "_ALUMNO";
    public static final String ROL_PROFESSOR = "_PROFESOR";

    private static final String TAG = "people";

    public static final String TYPE_SEX_MALE = "_MASCULINO";
    public static final String TYPE_SEX_FEMALE = "_FEMENINO";
    public static final String TYPE_SEX_OUTER = "_OTRO";

    private String stName;
    //primer apellido
    private String stLastName1;
    //segundo apellido
    private String stLastName2;
    //descripcion de la entidad a mostrar
    private String stDescription;
    private String stCode;
    //tipo de sexo a mostrar
    private String stSex;
    //tipo de rol
    private String stRol;
    //fecha de la ultima actualizacion de la entidad.
    private String stDateUpdate;
    private String idPerEnc;

    /**
     * Builds each key by joining first surname, second surname and given name with no separator,
     * then compares the trimmed, lower-cased keys, so case is ignored. For example Perez, Diaz,
     * Ana gives perezdiazana and Perez, Diaz, Juan gives perezdiazjuan; a comes before j, so Ana
     * sorts first. Because nothing separates the parts, Ab plus C and A plus bC give the same key.
     */
    @Override
    public int compareTo(People o) {
        String key = (getStLastName1() + getStLastName2() + getStName());
        String otherKey = (o.getStLastName1() + o.getStLastName2() + o.getStName());
        // The order comes from the descriptions only when both keys are blank after trimming, and
        // they are compared the same trimmed, lower-cased way; both descriptions must then be
        // non-null, or trim() throws.
        if (key.trim().isEmpty() && otherKey.trim().isEmpty()) {
            return getStDescription().trim().toLowerCase().compareTo(o.getStDescription().trim().toLowerCase());
        }
        return key.trim().toLowerCase().compareTo(otherKey.trim().toLowerCase());
    }

    /**
     * Takes the given name before the two surnames; Teacher takes them in a different order and
     * reorders them when it calls this constructor.
     */
    public People(String idPersonEnc, String stCode, String stName, String stLastName1, String stLastName2, String stDescription, String stSex, String stRol, String stDateUpdate) {
        this.idPerEnc = idPersonEnc;
        this.stCode = stCode;
        this.stName = stName;
        this.stLastName1 = stLastName1;
        this.stLastName2 = stLastName2;
        this.stDescription = stDescription;
        this.stSex = stSex;
        this.stRol = stRol;
        this.stDateUpdate = stDateUpdate;
    }

    public People() {

    }


    public String getIdPerEnc() {
        return idPerEnc;
    }

    public String getStCode() {
        return stCode;
    }

    public String getStDateUpdate() {
        return stDateUpdate;
    }

    public String getStDescription() {
        return stDescription;
    }

    public String getStLastName1() {
        return stLastName1;
    }

    public String getStLastName2() {
        return stLastName2;
    }

    public String getStName() {
        return stName;
    }

    public String getStRol() {
        return stRol;
    }

    public String getStSex() {
        return stSex;
    }

    public void setIdPerEnc(String idPerEnc) {
        this.idPerEnc = idPerEnc;
    }

    public void setStCode(String stCode) {
        this.stCode = stCode;
    }

    public void setStDateUpdate(String stDateUpdate) {
        this.stDateUpdate = stDateUpdate;
    }

    public void setStDescription(String stDescription) {
        this.stDescription = stDescription;
    }

    public void setStLastName1(String stLastName1) {
        this.stLastName1 = stLastName1;
    }

    public void setStLastName2(String stLastName2) {
        this.stLastName2 = stLastName2;
    }

    public void setStName(String stName) {
        this.stName = stName;
    }

    public void setStRol(String stRol) {
        this.stRol = stRol;
    }

    public void setStSex(String stSex) {
        this.stSex = stSex;
    }
}
