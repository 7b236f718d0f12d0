/*
 * Builds a course-list request from IdCicLec, IdAdm, IdGra and IdSec on top of BaseHeader's
 * IdPerLog and TK, pinning the remaining five keys to fixed values. The constructor logs the
 * finished header with the token masked.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class CourseListHeader extends BaseHeader {
    @SerializedName("IdCicLec")
    String idCicLec;
    @SerializedName("IdAluCicLec")
    String idAluCicLec;
    @SerializedName("IdAdm")
    String idAdm;
    @SerializedName("IdGra")
    String idGra;
    @SerializedName("IdSec")
    String idSec;
    /**
     * Booleans here are serialized by Gson as true or false, not as strings.
     */
    @SerializedName("IncProApo")
    boolean incProApo;
    @SerializedName("IdCurAsi")
    String idCurAsi;
    @SerializedName("IdCur")
    String idCur;
    @SerializedName("MosAre")
    boolean mosAre;


    /**
     * Only six values come from the caller; IdAluCicLec, IncProApo, IdCurAsi, IdCur and MosAre are
     * always set to constants below.
     */
    public CourseListHeader(String idPerLog, String tk, String idCicLec, String idAdm, String idGra, String idSec) {
        super(idPerLog, tk);
        this.idCicLec = idCicLec;
        // The id fields default to the string "0" rather than null, so Gson writes "0" instead of
        // omitting the key.
        this.idAluCicLec = "0";
        this.idAdm = idAdm;
        this.idGra = idGra;
        this.idSec = idSec;
        // IncProApo is always true and MosAre always false for headers built here; only code in
        // this package can change them afterwards, since the fields are package-private.
        this.incProApo = true;
        this.idCurAsi = "0";
        this.idCur = "0";
        this.mosAre = false;
        // Runs after the constants are assigned so the log shows the full body.
        Log.d("HEADER", TK == null || TK.isEmpty() ? toString() : toString().replace(TK, "***"));
    }


    @Override
    public final String toString() {
        // Booleans are printed unquoted and ids quoted, matching how Gson types each field.
        return "CourseListHeader{" +
                "\"IdPerLog\":\"" + IdPerLog +
                "\", \"TK\":\"" + TK +
                "\", \"IdCicLec\":\"" + idCicLec +
                "\", \"IdAluCicLec\":\"" + idAluCicLec +
                "\", \"IdAdm\":\"" + idAdm +
                "\", \"IdGra\":\"" + idGra +
                "\", \"IdSec\":\"" + idSec +
                "\", \"IncProApo\":" + incProApo  +
                ", \"IdCurAsi\":\"" + idCurAsi +
                "\", \"IdCur\":\"" + idCur +
                "\", \"MosAre\":" + mosAre +
                "}";
    }
}
