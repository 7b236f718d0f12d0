/*
 * Describes one attached file for Gson. Each field carries @SerializedName, so JSON keys such as
 * "NomArc" or "TamArc" map onto the camel-case fields. @Expose marks every field for inclusion
 * when the Gson instance serializes only exposed fields. The two constructors differ only in
 * whether idGesAcaArc is filled, and getters and setters pass values through unchanged.
 */
package pe.telbevio.tools.constructors.managementAcademic;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class File {
    public static final int FILE_NOT_WRITE = 0;
    public static final int FILE_WRITE = 1;

    @SerializedName("IdGesAca")
    @Expose
    private String idGesAca;
    @SerializedName("Car")
    @Expose
    private String car;
    @SerializedName("NomArc")
    @Expose
    private String nomArc;
    @SerializedName("Obs")
    @Expose
    private String obs;
    @SerializedName("TamArc")
    @Expose
    private long tamArc;

    @SerializedName("IdGesAcaArc")
    @Expose
    private String idGesAcaArc;


    /**
     * Leaves idGesAcaArc null. Under Gson's default null handling, serializing an object built
     * here therefore omits the "IdGesAcaArc" key.
     */
    public File(String idGesAca, String car, String nomArc, String obs, long tamArc) {
        this.idGesAca = idGesAca;
        this.car = car;
        this.nomArc = nomArc;
        this.obs = obs;
        this.tamArc = tamArc;
    }
    public File(String idGesAca,String idGesAcaArc, String car, String nomArc, String obs, long tamArc) {
        this.idGesAca = idGesAca;
        this.idGesAcaArc = idGesAcaArc;
        this.car = car;
        this.nomArc = nomArc;
        this.obs = obs;
        this.tamArc = tamArc;
    }

    public String getCar() {
        return car;
    }

    public String getIdGesAca() {
        return idGesAca;
    }

    public String getIdGesAcaArc() {
        return idGesAcaArc;
    }

    public String getNomArc() {
        return nomArc;
    }

    public String getObs() {
        return obs;
    }

    public long getTamArc() {
        return tamArc;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public void setIdGesAca(String idGesAca) {
        this.idGesAca = idGesAca;
    }

    public void setIdGesAcaArc(String idGesAcaArc) {
        this.idGesAcaArc = idGesAcaArc;
    }

    public void setNomArc(String nomArc) {
        this.nomArc = nomArc;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public void setTamArc(long tamArc) {
        this.tamArc = tamArc;
    }
}
