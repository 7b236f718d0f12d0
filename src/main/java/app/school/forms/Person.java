/*
 * Profile record filled only by Gson, with no constructor or setters, exposing ten strings and one
 * int through getters.
 */
package app.school.forms;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Person {

    @Expose
    @SerializedName("Ape")
    private String ape;

    @Expose
    @SerializedName("Dir")
    private String dir;

    @Expose
    @SerializedName("Dis")
    private String dis;

    /**
     * Mapped from Eda as an int. When the key is missing Gson leaves it at 0, which a caller
     * cannot tell apart from a real 0, and a non-integer JSON number fails parsing.
     */
    @Expose
    @SerializedName("Eda")
    private int edge;

    /**
     * FecNac stays the raw string from the JSON; no date parsing happens here.
     */
    @Expose
    @SerializedName("FecNac")
    private String fecNac;

    @Expose
    @SerializedName("IdPer")
    private String idPer;

    @Expose
    @SerializedName("IdTipDoc")
    private String idTipDoc;

    @Expose
    @SerializedName("Nom")
    private String nom;

    @Expose
    @SerializedName("NumDocIde")
    private String numDocIde;

    @Expose
    @SerializedName("Sex")
    private String sex;

    @Expose
    @SerializedName("Tel")
    private String tel;

    public String getApe() {
        return ape;
    }

    public String getDir() {
        return dir;
    }

    public String getDis() {
        return dis;
    }

    public int getEdge() {
        return edge;
    }

    public String getFecNac() {
        return fecNac;
    }

    public String getIdPer() {
        return idPer;
    }

    public String getIdTipDoc() {
        return idTipDoc;
    }

    public String getNom() {
        return nom;
    }

    public String getNumDocIde() {
        return numDocIde;
    }

    public String getSex() {
        return sex;
    }

    public String getTel() {
        return tel;
    }
}
