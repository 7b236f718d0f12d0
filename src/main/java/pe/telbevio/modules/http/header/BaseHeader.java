package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the headers that send the session pair; Gson writes these fields under the keys IdPerLog
 * and TK.
 */
public class BaseHeader {

    public BaseHeader(String _id, String _tk) {
        IdPerLog = _id;
        TK = _tk;
        // Only the id is logged here; the token is kept out of the log.
        Log.d("ConfigHeader", "BaseHeader{\"IdPerLog\":\"" + this.IdPerLog + "\"}");
    }
    @SerializedName("IdPerLog")
    String IdPerLog;
    @SerializedName("TK")
    String TK;

    public final String getIdPerLog() {
        return this.IdPerLog;
    }

    public final String getTK() {
        return this.TK;
    }

    @Override
    public String toString() {
        return "BaseHeader{\"IdPerLog\":\"" + this.IdPerLog + "\", \"TK\":\"***\"}";
    }
}
