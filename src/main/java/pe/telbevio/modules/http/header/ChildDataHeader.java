/*
 * Sends IdCicLec and IdFam through Gson along with the inherited IdPerLog and TK; the constructor
 * fixes ExAlums at false and then logs the header under the tag HEADER.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class ChildDataHeader extends BaseHeader {

    @SerializedName("IdCicLec")
    String idCicLec;
    @SerializedName("IdFam")
    String idFam;
    @SerializedName("ExAlums")
    boolean exAlums;

    public ChildDataHeader(String idPerLog, String TK, String idCicLec, String idFam) {
        super(idPerLog, TK);
        this.idCicLec = idCicLec;
        this.idFam = idFam;
        // No constructor parameter sets ExAlums, so every instance built through this constructor
        // sends false.
        this.exAlums = false;
        Log.d("HEADER", this.toString());
    }

    @Override
    public final String toString(){
        // ExAlums is written without quotes, as a JSON boolean, while the ids are quoted strings
        // and TK is printed as ***.
        return "ChildDataHeader{"+
                "\"IdPerLog\":"+
                "\""+IdPerLog+"\""+
                ", \"TK\":"+
                "\"***\""+
                ", \"IdCicLec\":"+
                "\""+idCicLec+"\""+
                ", \"IdFam\":"+
                "\""+idFam+"\""+
                ", \"ExAlums\":"+
                 exAlums+
                '}';
    }
}
