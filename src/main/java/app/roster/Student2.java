/*
 * Gson model for one student entry, read from JSON keys such as Cod, Nom, Rol, CodAlu and Alu.
 * Instances sort by name, ignoring case and surrounding spaces. StudentGrouper merges entries that
 * share a cod through setAlu and setCur, and StudentRoster copies entries with the seven-argument
 * constructor.
 */
package app.roster;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Student2 implements Comparable<Student2> {
    @SerializedName("Cod")
    @Expose
    private String cod;
    @SerializedName("Nom")
    @Expose
    private String nom;
    @SerializedName("Rol")
    @Expose
    private String rol;
    @SerializedName("Sex")
    @Expose
    private String sex;
    @SerializedName("Tip")
    @Expose
    private String tip;
    @SerializedName("Gra")
    @Expose
    private String gra;
    @SerializedName("Cur")
    @Expose
    private String cur;
    @SerializedName("CodAlu")
    @Expose
    private String codAlu;
    @SerializedName("Alu")
    @Expose
    private String alu;

    @Override // java.lang.Comparable
    public int compareTo(Student2 other) {
        // Both names are trimmed and upper-cased before comparing, so " ana" and "ANA" compare
        // equal. A null nom on either side throws NullPointerException.
        return getNom().trim().toUpperCase().compareTo(other.getNom().trim().toUpperCase());
    }

    public Student2(String tip, String rol, String cod, String nom, String sex, String gra, String codAlu) {
        // tip and rol are first set to "" and then replaced by the arguments. cur and alu always
        // end as "", so a copy made with this constructor drops them.
        this.tip = "";
        this.rol = "";
        this.tip = tip;
        this.rol = rol;
        this.cod = cod;
        this.nom = nom;
        this.sex = sex;
        this.gra = gra;
        this.codAlu = codAlu;
        this.cur = "";
        this.alu = "";
    }

    /**
     * Every field except cod and nom becomes "", so the getters used by StudentGrouper return
     * empty strings rather than null.
     */
    public Student2(String cod, String nom) {
        this.tip = "";
        this.rol = "";
        this.cod = cod;
        this.nom = nom;
        this.sex = "";
        this.gra = "";
        this.cur = "";
        this.codAlu = "";
        this.alu = "";
    }

    /**
     * Static form of getCod; StudentGrouper uses it as the map key when it stores a first entry.
     */
    public static String codOf(Student2 student) {
        return student.cod;
    }

    public String getAlu() {
        return this.alu;
    }

    /**
     * Together with setCur, this is the only mutator; StudentGrouper uses both to merge duplicate
     * entries.
     */
    public void setAlu(String alu) {
        this.alu = alu;
    }

    public String getCod() {
        return this.cod;
    }

    public String getCodAlu() {
        return this.codAlu;
    }

    public String getCur() {
        return this.cur;
    }

    public String getGra() {
        return this.gra;
    }

    public String getNom() {
        return this.nom;
    }

    public String getRol() {
        return this.rol;
    }

    public String getSex() {
        return this.sex;
    }

    public String getTip() {
        return this.tip;
    }

    public void setCur(String cur) {
        this.cur = cur;
    }
}
