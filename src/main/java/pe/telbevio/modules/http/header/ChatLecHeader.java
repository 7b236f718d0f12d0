/*
 * Sends a CicLec value through Gson beside the inherited IdPerLog and TK, and logs itself under
 * the tag HEADER on construction.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class ChatLecHeader extends BaseHeader {

    @SerializedName("CicLec")
    String idCicLec;

    public ChatLecHeader(String idPerLog, String TK, String idCicLec) {
        super(idPerLog, TK);
        this.idCicLec = idCicLec;
        // Runs after idCicLec is set, so the logged CicLec is the final value and TK shows as ***.
        Log.d("HEADER", this.toString());
    }
    @Override
    public final String toString(){
        return "ChatHeader{"+
                "\"IdPerLog\":"+
                "\""+IdPerLog+"\""+
                ", \"TK\":"+
                "\"***\""+
                ", \"CicLec\":"+
                "\""+idCicLec+"\""+
                '}';
    }
}
