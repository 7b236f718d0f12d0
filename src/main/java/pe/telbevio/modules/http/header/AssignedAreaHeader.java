/*
 * Carries one id that Gson writes under the key IdAreLimDes, together with the idPerLog and tk
 * given to BaseHeader. The constructor logs a summary under the HEADER tag.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class AssignedAreaHeader extends BaseHeader {
    @SerializedName("IdAreLimDes")
    String idAreLimDes;

    public AssignedAreaHeader(String idPerLog, String tk, String idAreLimDes) {
        super(idPerLog, tk);

        this.idAreLimDes = idAreLimDes;
        Log.d("HEADER",toString());
    }

    @Override
    public final String toString(){
        StringBuilder sB = new StringBuilder();
        sB.append("ValidateAssignedAreaHeader{");
        sB.append("\"IdPerLog\":\"" + IdPerLog + "\", ");
        sB.append("\"TK\":\"***\", ");
        sB.append("\"IdAreLimDes\":\"" + idAreLimDes + "\"}");
        return sB.toString();
    }
}
