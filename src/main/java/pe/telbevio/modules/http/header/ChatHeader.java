/*
 * Sends CicLec and IdFam through Gson alongside the inherited IdPerLog and TK, and logs itself
 * under the tag HEADER as soon as it is built.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class ChatHeader extends BaseHeader {

    @SerializedName("CicLec")
    String idCicLec;
    @SerializedName("IdFam")
    String idFam;

    public ChatHeader(String idPerLog, String TK,String idCicLec,String idFam) {
        super(idPerLog, TK);
        this.idCicLec = idCicLec;
        this.idFam = idFam;
        // Logged after both fields are set; toString always prints TK as ***, so its value does
        // not appear in the log line.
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
                ", \"IdFam\":"+
                "\""+idFam+"\""+
                '}';
    }
}
