/*
 * Holds one procedure entry bound to JSON by Gson, and ProcedureResponse carries a list of these.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Procedure {
    @SerializedName("IdTra")
    @Expose
    private String idTra;
    @SerializedName("Tra")
    @Expose
    private String tra;
    @SerializedName("Gra")
    @Expose
    private String gra;
    /**
     * This is a boxed Boolean, so it is null when the JSON omits "ComObli" or sends null. Unboxing
     * getComObli() into a boolean then throws NullPointerException, so compare it with
     * Boolean.TRUE instead.
     */
    @SerializedName("ComObli")
    @Expose
    private Boolean comObli;
    /**
     * Gra and GraNom come from separate keys and are stored independently, and nothing here keeps
     * them consistent.
     */
    @SerializedName("GraNom")
    @Expose
    private String graNom;

    public Procedure(String idTra, String tra, String gra, Boolean comObli, String graNom) {
        this.idTra = idTra;
        this.tra = tra;
        this.gra = gra;
        this.comObli = comObli;
        this.graNom = graNom;
    }

    public Boolean getComObli() {
        return comObli;
    }

    public String getGra() {
        return gra;
    }

    public String getGraNom() {
        return graNom;
    }

    public String getIdTra() {
        return idTra;
    }

    public String getTra() {
        return tra;
    }

    public void setComObli(Boolean comObli) {
        this.comObli = comObli;
    }

    public void setGra(String gra) {
        this.gra = gra;
    }

    public void setGraNom(String graNom) {
        this.graNom = graNom;
    }

    public void setIdTra(String idTra) {
        this.idTra = idTra;
    }

    public void setTra(String tra) {
        this.tra = tra;
    }
}
