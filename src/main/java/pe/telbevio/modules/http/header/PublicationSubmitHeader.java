/*
 * The caller supplies IdCicLec, IdGesAca, IdPer, Url, ListAsi and TipGes. The constructor sets
 * both dates and Eve to null, Perio to "0" and both primitive flags to false. Gson writes each
 * field under its key beside BaseHeader's idPerLog and tk, and the constructor logs a masked
 * summary.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class PublicationSubmitHeader extends BaseHeader {

    @SerializedName("IdCicLec")
    String IdCicLec;
    @SerializedName("IdGesAca")
    String IdGesAca;
    @SerializedName("FecIni")
    String FecIni;
    @SerializedName("FecFin")
    String FecFin;
    @SerializedName("IdPer")
    String IdPer;
    @SerializedName("Eve")
    String Eve;
    @SerializedName("Perio")
    String Perio;
    @SerializedName("SolNoLei")
    boolean SolNoLei;
    @SerializedName("MosRes")
    boolean MosRes;
    @SerializedName("Url")
    String Url;
    /**
     * This is a boxed Boolean, unlike the primitive flags, so it may be null. Under Gson's
     * defaults a null ListAsi is left out of the JSON, and in the log it prints as null.
     */
    @SerializedName("ListAsi")
    Boolean ListAsi;
    @SerializedName("TipGes")
    String TipGes;



    public PublicationSubmitHeader(String IdPerLog, String TK, String IdCicLec,
                                   String IdGesAca, String IdPer, String Url, Boolean ListAsi,
                                   String TipGes){
        super(IdPerLog, TK);

        this.IdCicLec = IdCicLec;
        this.IdGesAca = IdGesAca;
        // FecIni, FecFin and Eve are set to null, so with Gson's default settings they are dropped
        // from the JSON rather than sent as empty values.
        this.FecIni = null;
        this.FecFin = null;
        this.IdPer = IdPer;
        this.Eve = null;
        this.Perio = "0";
        this.SolNoLei = false;
        this.MosRes = false;
        this.Url = Url;
        this.ListAsi = ListAsi;
        this.TipGes = TipGes;

        // IdPerLog here is the constructor parameter, which shadows the inherited field of the
        // same name. The token is masked as ***.
        String str = "PublicationDetailsHeader{" +
                "\"IdCicLec\":\"" + IdCicLec + "\", " +
                "\"IdGesAca\":\"" + IdGesAca + "\", " +
                "\"FecIni\":\"" + FecIni + "\", " +
                "\"FecFin\":\"" + FecFin + "\", " +
                "\"IdPer\":\"" + IdPer + "\", " +
                "\"Eve\":\"" + Eve + "\", " +
                "\"Perio\":\"" + Perio + "\", " +
                "\"SolNoLei\":" + SolNoLei + ", " +
                "\"MosRes\":" + MosRes + ", " +
                "\"Url\":\"" + Url + "\", " +
                "\"ListAsi\":" + ListAsi + ", " +
                "\"TipGes\":\"" + TipGes + "\", " +
                "\"IdPerLog\":\"" + IdPerLog + "\", " +
                "\"TK\":\"***\"}";

        Log.d("HEADER",str);
    }
}
