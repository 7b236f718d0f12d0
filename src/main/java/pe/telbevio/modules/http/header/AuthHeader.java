package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

/**
 * Request body with the school year and the session pair (person id and token).
 */
public class AuthHeader extends BaseHeader {

    @SerializedName("IdCicLec")
    String idCicLec;

    public AuthHeader(String idCicLec, String idPerLog, String tk) {
        super(idPerLog, tk);
        this.idCicLec = idCicLec;
    }
}
