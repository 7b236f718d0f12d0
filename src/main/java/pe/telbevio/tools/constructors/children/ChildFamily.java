/*
 * Carries one child's record that Gson maps to and from JSON. Each @Expose field is read and
 * written under the key in its @SerializedName, so a Java field can be renamed without changing
 * the JSON key, but editing a SerializedName changes what is read. The four unannotated fields
 * (color, notify, owl, active) hold local state. A Gson built with
 * excludeFieldsWithoutExposeAnnotation skips them; otherwise they are written under their own
 * names. The no-argument constructor gives Gson a plain instance to fill, and the other three
 * constructors set different subsets of fields.
 */
package pe.telbevio.tools.constructors.children;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import pe.telbevio.tools.constructors.Owl;

public class ChildFamily {

    @Expose
    @SerializedName("Nom")
    private String name;

    @Expose
    @SerializedName("IdAlu")
    private String idAlu;

    @Expose
    @SerializedName("Gra")
    private String grade;

    /**
     * The JSON key ApePat lands in apApt, which getApApt and setApApt expose.
     */
    @Expose
    @SerializedName("ApePat")
    private String apApt;

    @Expose
    @SerializedName("ApeMat")
    private String apMat;

    @Expose
    @SerializedName("Cod")
    private String code;

    @Expose
    @SerializedName("IdAluCicLec")
    private String idAluCicLec;

    @Expose
    @SerializedName("Des")
    private String description;

    @Expose
    @SerializedName("Sec")
    private String section;

    /**
     * Several JSON keys differ from their field names: IdGra fills idGradEnc, IdSec fills idSecEnc
     * and, further down, IdAluSet fills idAluDes. A search by field name alone will not find these
     * keys.
     */
    @Expose
    @SerializedName("IdGra")
    private String idGradEnc;

    @Expose
    @SerializedName("IdSec")
    private String idSecEnc;

    /**
     * NumDocIde is stored in dni.
     */
    @Expose
    @SerializedName("NumDocIde")
    private String dni;

    @Expose
    @SerializedName("FecNac")
    private String fecNac;

    @Expose
    @SerializedName("Sex")
    private String sex;

    @Expose
    @SerializedName("CodTut")
    private String codTut;

    @Expose
    @SerializedName("Tut")
    private String tut;

    @Expose
    @SerializedName("SexTut")
    private String sexTut;

    @Expose
    @SerializedName("UrlFot")
    private String urlFot;

    @Expose
    @SerializedName("UrlFotTut")
    private String urlFotTut;

    @Expose
    @SerializedName("CodGra")
    private String codGra;

    @Expose
    @SerializedName("CodGraEnc")
    private String codGraEnc;

    @Expose
    @SerializedName("IdAluSet")
    private String idAluDes;

    /**
     * Neither color nor notify is set by any constructor, so both read 0 until their setters are
     * called.
     */
    private int color;
    private int notify;
    /**
     * Stays null until setOwl is called, so callers of getOwl must handle null.
     */
    private Owl owl;
    /**
     * Starts false under every constructor: the full constructor sets it explicitly, and the
     * others leave the default.
     */
    private boolean active;

    /**
     * Leaves every String null, both ints 0 and active false. Gson then fills only the exposed
     * fields present in the JSON, so a missing key leaves its field null.
     */
    public ChildFamily() {
    }

    /**
     * Parameters come in a different order from the field declarations: idAluCicLec first, then
     * idAlu, code and name. They are all Strings, so a swapped argument still compiles. For
     * example, new ChildFamily("A", "B", ...) stores "A" in idAluCicLec (JSON key IdAluCicLec) and
     * "B" in idAlu (IdAlu).
     */
    public ChildFamily(String idAluCicLec, String idAlu, String code, String name,
                       String apApt, String apMat, String description, String urlFot, String grade, String section,
                       String idGradEnc, String idSecEnc, String dni, String fecNac, String sex, String codTut, String tut, String sexTut,
                       String urlFotTut, String codGra, String codGraEnc, String idAluDes) {
        this.idAluCicLec = idAluCicLec;
        this.idAlu = idAlu;
        this.code = code;
        this.name = name;
        this.apApt = apApt;
        this.apMat = apMat;
        this.description = description;
        this.grade = grade;
        this.section = section;
        this.idGradEnc = idGradEnc;
        this.idSecEnc = idSecEnc;
        this.dni = dni;
        this.fecNac = fecNac;
        this.sex = sex;
        this.codTut = codTut;
        this.tut = tut;
        this.sexTut = sexTut;
        this.urlFot = urlFot;
        this.urlFotTut = urlFotTut;
        this.codGra = codGra;
        this.codGraEnc = codGraEnc;
        this.idAluDes = idAluDes;
        // Restates the default value, so a child built with this constructor starts inactive.
        active = false;
    }

    /**
     * Sets only idAlu and name, taken in that order. Every other String stays null, for example
     * section and urlFot.
     */
    public ChildFamily(String idAlu, String name) {
        this.name = name;
        this.idAlu = idAlu;
    }

    /**
     * Takes idAlu, name, apApt, apMat, code and grade in that order. Fields such as section,
     * description and idAluCicLec stay null.
     */
    public ChildFamily(String idAlu, String name, String apApt, String apMat, String code, String grade) {
        this.name = name;
        this.idAlu = idAlu;
        this.grade = grade;
        this.apApt = apApt;
        this.apMat = apMat;
        this.code = code;
    }

    public String getApApt() {
        return apApt;
    }

    public String getApMat() {
        return apMat;
    }

    public String getCodGra() {
        return codGra;
    }

    public String getCodGraEnc() {
        return codGraEnc;
    }

    public String getCodTut() {
        return codTut;
    }

    public String getCode() {
        return code;
    }

    public int getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }

    public String getDni() {
        return dni;
    }

    public String getFecNac() {
        return fecNac;
    }

    public String getGrade() {
        return grade;
    }

    public String getIdAlu() {
        return idAlu;
    }

    public String getIdAluCicLec() {
        return idAluCicLec;
    }

    public String getIdAluDes() {
        return idAluDes;
    }

    public String getIdGradEnc() {
        return idGradEnc;
    }

    public String getIdSecEnc() {
        return idSecEnc;
    }

    public String getName() {
        return name;
    }

    public int getNotify() {
        return notify;
    }

    /**
     * Returns null until setOwl has been called.
     */
    public Owl getOwl() {
        return owl;
    }

    public String getSection() {
        return section;
    }

    public String getSex() {
        return sex;
    }

    public String getSexTut() {
        return sexTut;
    }

    public String getTut() {
        return tut;
    }

    public String getUrlFot() {
        return urlFot;
    }

    public String getUrlFotTut() {
        return urlFotTut;
    }

    /**
     * Reads the local flag set by setActive, which no Gson key affects.
     */
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setApApt(String apApt) {
        this.apApt = apApt;
    }

    public void setApMat(String apMat) {
        this.apMat = apMat;
    }

    public void setCodGra(String codGra) {
        this.codGra = codGra;
    }

    public void setCodGraEnc(String codGraEnc) {
        this.codGraEnc = codGraEnc;
    }

    public void setCodTut(String codTut) {
        this.codTut = codTut;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDni(String dni) {
        this.dni = dni;
    }

    public void setFecNac(String fecNac) {
        this.fecNac = fecNac;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setIdAlu(String idAlu) {
        this.idAlu = idAlu;
    }

    public void setIdAluCicLec(String idAluCicLec) {
        this.idAluCicLec = idAluCicLec;
    }

    public void setIdAluDes(String idAluDes) {
        this.idAluDes = idAluDes;
    }

    public void setIdGradEnc(String idGradEnc) {
        this.idGradEnc = idGradEnc;
    }

    public void setIdSecEnc(String idSecEnc) {
        this.idSecEnc = idSecEnc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotify(int notify) {
        this.notify = notify;
    }

    public void setOwl(Owl owl) {
        this.owl = owl;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSexTut(String sexTut) {
        this.sexTut = sexTut;
    }

    public void setTut(String tut) {
        this.tut = tut;
    }

    public void setUrlFot(String urlFot) {
        this.urlFot = urlFot;
    }

    public void setUrlFotTut(String urlFotTut) {
        this.urlFotTut = urlFotTut;
    }
}
