package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the request for one attendance permission: the record id and the school year, with the
 * signed-in person and token.
 */
public final class PermisoHeader extends BaseHeader {

    @SerializedName("IdAsi")
    String idAsi;

    @SerializedName("IdCicLec")
    String idCicLec;

    public PermisoHeader(String idAsi, String idCicLec, String idPerLog, String token) {
        super(idPerLog, token);
        this.idAsi = idAsi;
        this.idCicLec = idCicLec;
    }
}
