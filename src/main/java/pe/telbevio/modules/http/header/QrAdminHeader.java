/*
 * Wraps one id, which Gson writes under the key IdAdmSet, together with the idPerLog and tk given
 * to BaseHeader. It logs a masked summary when built.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class QrAdminHeader extends BaseHeader {
    /**
     * The Java name idAdm differs from the JSON key IdAdmSet. Renaming the field leaves the
     * request unchanged, but editing the annotation changes the key that is sent.
     */
    @SerializedName("IdAdmSet")
    String idAdm;

    public QrAdminHeader(String idPerLog, String tk, String idAdm) {
        super(idPerLog, tk);

        this.idAdm = idAdm;
        Log.d("HEADER",toString());
    }

    @Override
    public final String toString(){
        StringBuilder sB = new StringBuilder();
        sB.append("ValidateQRHeader{");
        sB.append("\"IdPerLog\":\"" + IdPerLog + "\", ");
        sB.append("\"TK\":\"***\", ");
        sB.append("\"IdAdmSet\":\"" + idAdm + "\"}");
        return sB.toString();
    }
}
