/*
 * Gson target for one terms record, holding a title, description and typeRegister string as
 * read-only fields, plus a local acceptance flag changed through setAccept.
 */
package pe.telbevio.modules.http.request.workshop;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TermsAcceptance {

    @SerializedName("stDescripcion")
    @Expose
    String description;
    /**
     * Ids arrive in two forms: inIdTerminoCondicion and inIdCicloLectivo as ints, and
     * stIdTerminoCondicion and stIdCicloLectivo as strings held in idEnc and idCicLecEnc; missing
     * int keys leave 0.
     */
    @SerializedName("inIdTerminoCondicion")
    @Expose
    int id;
    @SerializedName("inIdCicloLectivo")
    @Expose
    int idCicLec;
    @SerializedName("stIdCicloLectivo")
    @Expose
    String idCicLecEnc;
    @SerializedName("stIdTerminoCondicion")
    @Expose
    String idEnc;
    @SerializedName("stTitulo")
    @Expose
    String title;
    @SerializedName("stTipoMatricula")
    @Expose
    String typeRegister;
    boolean isAccept = false;

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public int getIdCicLec() {
        return idCicLec;
    }

    public String getIdCicLecEnc() {
        return idCicLecEnc;
    }

    public String getIdEnc() {
        return idEnc;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeRegister() {
        return typeRegister;
    }

    public boolean isAccept() {
        return isAccept;
    }

    public void setAccept(boolean accept) {
        isAccept = accept;
    }
}
