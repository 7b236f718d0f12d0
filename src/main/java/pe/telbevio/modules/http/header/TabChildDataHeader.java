/*
 * Sends IdCicLec and IdRol through Gson along with the inherited IdPerLog and TK, and logs itself
 * under the tag HEADER from the constructor.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class TabChildDataHeader extends BaseHeader {

    @SerializedName("IdCicLec")
    String idCicLec;
    @SerializedName("IdRol")
    String idRol;

    public TabChildDataHeader(String idPerLog, String TK, String idCicLec, String idRol) {
        super(idPerLog, TK);
        this.idCicLec = idCicLec;
        this.idRol = idRol;
        // By the time this runs, both idCicLec and idRol are set, so the log shows their final
        // values, with TK replaced by ***.
        Log.d("HEADER", this.toString());
    }

    @Override
    public final String toString(){
        return "TabChildDataHeader{"+
                "\"IdPerLog\":"+
                "\""+ IdPerLog +"\""+
                ", \"TK\":"+
                "\"***\""+
                ", \"IdCicLec\":"+
                "\""+idCicLec+"\""+
                ", \"IdRol\":"+
                "\""+idRol+"\""+
                '}';
    }
}
