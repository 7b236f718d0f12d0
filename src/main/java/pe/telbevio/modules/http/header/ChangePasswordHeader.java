package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

/**
 * Adds IdPer to the IdPerLog and TK sent by BaseHeader.
 */
public class ChangePasswordHeader extends BaseHeader {

    public ChangePasswordHeader(String _idPerLog, String _tk, String _idPer) {
        super(_idPerLog, _tk);
        this.idPer = _idPer;
        // Logged again so the line includes IdPer, which the superclass log leaves out.
        Log.d("HEADER", this.toString());
    }
    @SerializedName("IdPer")
    String idPer;

    @Override
    public final String toString() {
        return "ValidarCambioContrasenaHeader{\"IdPerLog\":\"" + this.IdPerLog + "\", \"TK\":\"***\", \"IdPer\":\"" + this.idPer + "\"}";
    }
}
