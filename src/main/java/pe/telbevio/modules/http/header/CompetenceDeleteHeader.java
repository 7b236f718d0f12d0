/*
 * Header carrying two ids, sent as IdProy and IdProyCom, alongside the base pair. It logs itself
 * through toString at the end of construction.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class CompetenceDeleteHeader extends BaseHeader {

    /**
     * The arguments are ordered idProy then idProyComp, after the base id and token.
     */
    public CompetenceDeleteHeader(String _idPerLog, String _tk, String _idProy, String _idProyComp) {
        super(_idPerLog, _tk);
        this.idProyComp = _idProyComp;
        this.idProy = _idProy;
        Log.d("HEADER", this.toString());
    }
    /**
     * The JSON key is IdProyCom, while toString labels the same value IdProyComp.
     */
    @SerializedName("IdProyCom")
    String idProyComp;
    @SerializedName("IdProy")
    String idProy;

    @Override
    public final String toString() {
        return "CasCompetenceDeleteHeader{\"IdProy\":\"" + this.idProy + "\", \"IdProyComp\":\"" + this.idProyComp + "\", \"IdPerLog\":\"" + this.IdPerLog + "\", \"TK\":\"***\"}";
    }
}
