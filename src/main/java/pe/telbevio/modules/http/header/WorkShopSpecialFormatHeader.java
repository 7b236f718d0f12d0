/*
 * Sends IdCicLec, IdAluCicLec and a step number NroPaso through Gson on top of the inherited
 * IdPerLog and TK, and logs itself under the tag HEADER when built.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class WorkShopSpecialFormatHeader extends BaseHeader {

    @SerializedName("IdCicLec")
    String idCicLec;
    @SerializedName("IdAluCicLec")
    String idAluCicLec;
    @SerializedName("NroPaso")
    int nPaso;

    /**
     * The step number comes first here, before IdPerLog and TK, unlike TabChildDataHeader and
     * WorkShopSetTerConHeader, which start with IdPerLog; the four Strings after it must keep
     * their order.
     */
    public WorkShopSpecialFormatHeader(int nPaso, String IdPerLog, String TK, String idCicLec, String idAluCicLec) {
        super(IdPerLog, TK);
        this.idCicLec = idCicLec;
        this.idAluCicLec = idAluCicLec;
        this.nPaso = nPaso;
        Log.d("HEADER", this.toString());
    }

    @Override
    public final String toString(){
        // NroPaso is printed without quotes, so step 2 ends the text with "NroPaso":2}.
        return "WorkShopSpecialFormatHeader {"+
                "\"IdPerLog\":"+
                "\""+IdPerLog+"\""+
                ", \"TK\":"+
                "\"***\""+
                ", \"IdCicLec\":"+
                "\""+idCicLec+"\""+
                ", \"IdAluCicLec\":"+
                "\""+idAluCicLec+"\""+
                ", \"NroPaso\":"+nPaso+
                '}';
    }

}
