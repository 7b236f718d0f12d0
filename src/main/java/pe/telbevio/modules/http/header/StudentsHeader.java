/*
 * Student query header that takes only IdCicLec, IdGra and IdSec from the caller, plus the base
 * pair, and fixes every other filter to a default. The full object is logged once the defaults are
 * in place.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class StudentsHeader extends BaseHeader {

    /**
     * The base id and token come first, then IdCicLec, IdGra and IdSec in that order.
     */
    public StudentsHeader(String _id, String _tk, String _idCicLec, String _idGra, String _idSec) {
        super(_id, _tk);
        this.idCicLec = _idCicLec;
        // Id filters that are not passed in are set to the string "0", not to null or an empty
        // string.
        this.idAluCicLec = "0";
        this.idAlu = "0";
        this.idGra = _idGra;
        this.idSec = _idSec;
        this.idEsSitMat = "0";
        this.idEstAlu = "0";
        this.idEstAca = "0";
        // Fil and TipEst default to empty strings, unlike the "0" used for the id filters.
        this.fil = "";
        this.niv = "0";
        this.tipEst = "";
        // EsTal false and Ord 1 are fixed. Being primitives, they serialize as a JSON boolean and
        // a JSON number.
        this.isTal = false;
        this.ord = 1;
        Log.d("HEADER", this.toString());
    }
    @SerializedName("IdCicLec")
    String idCicLec;
    @SerializedName("IdAluCicLec")
    String idAluCicLec;
    @SerializedName("IdAlu")
    String idAlu;
    @SerializedName("IdGra")
    String idGra;
    @SerializedName("IdSec")
    String idSec;
    /**
     * The field is named idEsSitMat, but the annotation sends it under the key IdEstSitMat.
     */
    @SerializedName("IdEstSitMat")
    String idEsSitMat;
    @SerializedName("IdEstAlu")
    String idEstAlu;
    @SerializedName("IdEstAca")
    String idEstAca;
    @SerializedName("Fil")
    String fil;
    @SerializedName("Niv")
    String niv;
    @SerializedName("TipEst")
    String tipEst;
    @SerializedName("EsTal")
    boolean isTal;
    @SerializedName("Ord")
    int ord;

    @Override
    public final String toString() {
        // TK prints as null when no token is held and as *** otherwise, so the log shows whether a
        // token exists without showing it.
        return "StudentsHeader {\"IdCicLec\":\"" + this.idCicLec + "\",\"IdAluCicLec\":\"" + this.idAluCicLec + "\",\"IdAlu\":\"" + this.idAlu + "\",\"IdGra\":\"" + this.idGra + "\",\"IdSec\":\"" + this.idSec + "\",\"IdEstSitMat\":\"" + this.idEsSitMat + "\",\"IdEstAlu\":\"" + this.idEstAlu + "\",\"IdEstAca\":\"" + this.idEstAca + "\",\"Fil\":\"" + this.fil + "\",\"Niv\":\"" + this.niv + "\",\"TipEst\":\"" + this.tipEst + "\",\"EsTal\":" + this.isTal + ",\"Ord\":" + this.ord + ", \"IdPerLog\":\"" + this.IdPerLog + "\", \"TK\":\"" + (this.TK == null ? "null" : "***") + "\"}";
    }
}
