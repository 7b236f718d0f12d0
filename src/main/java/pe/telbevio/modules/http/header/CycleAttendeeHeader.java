/*
 * Request header adding "CL" and "IdPer" to the IdPerLog and TK pair given to BaseHeader, for Gson
 * to serialize under those keys.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class CycleAttendeeHeader extends BaseHeader {

    @SerializedName("CL")
    private String idCicLec;

    @SerializedName("IdPer")
    private String idPer;

    public CycleAttendeeHeader(String idCicLec, String idPer, String idPerLog, String tk) {
        super(idPerLog, tk);
        this.idCicLec = idCicLec;
        this.idPer = idPer;
    }
}
