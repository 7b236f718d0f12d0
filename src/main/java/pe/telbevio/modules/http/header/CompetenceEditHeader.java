/*
 * Header with three strings sent as IdProy, IdProyCom and Com, plus two ints sent as NotMin and
 * NotMax, next to the base pair. It logs itself once every field is set.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class CompetenceEditHeader extends BaseHeader {

    /**
     * The two ints come first and the base id and token third and fourth. Because the trailing
     * arguments are all strings, swapping two of them still compiles.
     */
    public CompetenceEditHeader(int _notMi, int _notMax, String _idPerLog, String _tk,
                                String _idPro, String _idProyComp, String _com) {
        super(_idPerLog, _tk);
        this.idProy = _idPro;
        this.idProyComp = _idProyComp;
        this.comp = _com;
        this.notMin = _notMi;
        this.notMax = _notMax;
        Log.d("HEADER", this.toString());
    }
    @SerializedName("IdProy")
    String idProy;
    @SerializedName("IdProyCom")
    String idProyComp;
    @SerializedName("Com")
    String comp;
    /**
     * Primitive ints, so Gson writes them as JSON numbers and their value is never null.
     */
    @SerializedName("NotMin")
    int notMin;
    @SerializedName("NotMax")
    int notMax;

    @Override
    public final String toString() {
        // NotMin and NotMax are printed without quotes, matching their numeric JSON form; TK is
        // always shown as ***.
        return "CasCompetenceEditHeader{\"IdProy\":\"" + this.idProy + "\", \"IdProyComp\":\"" + this.idProyComp + "\", \"Com\":\"" + this.comp + "\", \"NotMin\":" + this.notMin + ", \"NotMax\":" + this.notMax + ", \"IdPerLog\":\"" + this.IdPerLog + "\", \"TK\":\"***\"}";
    }
}
