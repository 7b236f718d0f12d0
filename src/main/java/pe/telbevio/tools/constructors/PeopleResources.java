/*
 * Mutable profile record for one person. It holds the flags active, esTut, lockAccess and
 * isResCon, role and school identifiers, name parts, a photo URL and nomDB, all filled by one
 * 25-argument constructor. Several values come in pairs, an ...Enc string beside a plain value,
 * such as idPeopleEnc and idPeople, or idSchoolYearEnc and the int idSchoolYear. The class never
 * derives one value of a pair from the other. Every field except idPeople and nomDB, which have no
 * setters, can be replaced later.
 */
package pe.telbevio.tools.constructors;

public class PeopleResources {
    private boolean active;
    private boolean esTut;
    private boolean lockAccess;
    private String idRolEnc;
    private String rol;
    private String idPeopleEnc;
    private String codePeopleEnc;
    private String typePeopleEnc;
    private String idSchoolEnc;
    private String codeSystemEnc;
    private String idSchoolYearEnc;
    /**
     * This is the only int field. setIdSchoolYear and setIdSchoolYearEnc each change only their
     * own value, so callers must update both to keep them consistent.
     */
    private int idSchoolYear;
    private String nom;
    private String apePat;
    private String apeMat;
    private String codePeople;
    private String typePeople;
    private String school;
    private String codeSchoolEnc;
    private String sex;
    private String urlFotPer;
    private String idPeople;
    private String carPer;
    private String nomDB;
    /**
     * The field keeps the "is" prefix, but its accessors are isResCon() and setResCon().
     * Reflection-based mappers that read field names see isResCon, while tools that infer names
     * from accessors see resCon.
     */
    private boolean isResCon;

    /**
     * Arguments are matched by position across 25 parameters, most of them String, so a swapped
     * pair still compiles. codePeople comes right after idSchoolYear and before nom, apePat and
     * apeMat, which is not the field order. Each value is stored as given, with no null or empty
     * checks.
     */
    public PeopleResources(boolean active, boolean esTut, boolean lockAccess, String idRolEnc, String rol, String idPeopleEnc, String codePeopleEnc, String typePeopleEnc, String idSchoolEnc, String codeSystemEnc, String idSchoolYearEnc, int idSchoolYear, String codePeople, String nom, String apePat, String apeMat, String typePeople, String school, String codeSchoolEnc, String sex, String urlFotPer, String idPeople, String carPer, String nomDB, boolean isResCon) {
        this.active = active;
        this.esTut = esTut;
        this.lockAccess = lockAccess;
        this.idRolEnc = idRolEnc;
        this.rol = rol;
        this.idPeopleEnc = idPeopleEnc;
        this.codePeopleEnc = codePeopleEnc;
        this.typePeopleEnc = typePeopleEnc;
        this.idSchoolEnc = idSchoolEnc;
        this.codeSystemEnc = codeSystemEnc;
        this.idSchoolYearEnc = idSchoolYearEnc;
        this.idSchoolYear = idSchoolYear;
        this.nom = nom;
        this.apePat = apePat;
        this.apeMat = apeMat;
        this.codePeople = codePeople;
        this.typePeople = typePeople;
        this.school = school;
        this.codeSchoolEnc = codeSchoolEnc;
        this.sex = sex;
        this.urlFotPer = urlFotPer;
        this.idPeople = idPeople;
        this.carPer = carPer;
        this.nomDB = nomDB;
        this.isResCon = isResCon;
    }

    public String getApeMat() {
        return apeMat;
    }

    public String getApePat() {
        return apePat;
    }

    public String getCarPer() {
        return carPer;
    }

    public String getCodePeople() {
        return codePeople;
    }

    public String getCodePeopleEnc() {
        return codePeopleEnc;
    }

    public String getCodeSchoolEnc() {
        return codeSchoolEnc;
    }

    public String getCodeSystemEnc() {
        return codeSystemEnc;
    }

    /**
     * idPeople has no setter, so it keeps the value passed to the constructor. idPeopleEnc can
     * still be replaced through setIdPeopleEnc.
     */
    public String getIdPeople() {
        return idPeople;
    }

    public String getIdPeopleEnc() {
        return idPeopleEnc;
    }

    public String getIdRolEnc() {
        return idRolEnc;
    }

    public String getIdSchoolEnc() {
        return idSchoolEnc;
    }

    public int getIdSchoolYear() {
        return idSchoolYear;
    }

    public String getIdSchoolYearEnc() {
        return idSchoolYearEnc;
    }

    public String getNom() {
        return nom;
    }

    /**
     * nomDB has no setter either, so changing it means building a new object.
     */
    public String getNomDB() {
        return nomDB;
    }

    public String getRol() {
        return rol;
    }

    public String getSchool() {
        return school;
    }

    public String getSex() {
        return sex;
    }

    public String getTypePeople() {
        return typePeople;
    }

    public String getTypePeopleEnc() {
        return typePeopleEnc;
    }

    public String getUrlFotPer() {
        return urlFotPer;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isEsTut() {
        return esTut;
    }

    public boolean isLockAccess() {
        return lockAccess;
    }

    public boolean isResCon() {
        return isResCon;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setApeMat(String apeMat) {
        this.apeMat = apeMat;
    }

    public void setApePat(String apePat) {
        this.apePat = apePat;
    }

    public void setCarPer(String carPer) {
        this.carPer = carPer;
    }

    public void setCodePeople(String codePeople) {
        this.codePeople = codePeople;
    }

    public void setCodePeopleEnc(String codePeopleEnc) {
        this.codePeopleEnc = codePeopleEnc;
    }

    public void setCodeSchoolEnc(String codeSchoolEnc) {
        this.codeSchoolEnc = codeSchoolEnc;
    }

    public void setCodeSystemEnc(String codeSystemEnc) {
        this.codeSystemEnc = codeSystemEnc;
    }

    public void setEsTut(boolean esTut) {
        this.esTut = esTut;
    }

    public void setIdPeopleEnc(String idPeopleEnc) {
        this.idPeopleEnc = idPeopleEnc;
    }

    public void setIdRolEnc(String idRolEnc) {
        this.idRolEnc = idRolEnc;
    }

    public void setIdSchoolEnc(String idSchoolEnc) {
        this.idSchoolEnc = idSchoolEnc;
    }

    public void setIdSchoolYear(int idSchoolYear) {
        this.idSchoolYear = idSchoolYear;
    }

    public void setIdSchoolYearEnc(String idSchoolYearEnc) {
        this.idSchoolYearEnc = idSchoolYearEnc;
    }

    public void setLockAccess(boolean lockAccess) {
        this.lockAccess = lockAccess;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    /**
     * The parameter name differs from the field name, so the assignment needs no "this" prefix.
     */
    public void setResCon(boolean resCon) {
        isResCon = resCon;
    }

    public void setRol(String rol) {
        this.rol = rol;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTypePeople(String typePeople) {
        this.typePeople = typePeople;
    }

    public void setTypePeopleEnc(String typePeopleEnc) {
        this.typePeopleEnc = typePeopleEnc;
    }

    public void setUrlFotPer(String urlFotPer) {
        this.urlFotPer = urlFotPer;
    }
}
