/*
 * IdCicLec, IdPer, Eve and Url are parameters. IdGesAca and Perio are fixed to "0", both dates to
 * null, and SolNoLei and MosRes to true. Gson writes these fields under their keys beside
 * BaseHeader's idPerLog and tk, and the constructor logs the result of the final toString.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class PublicationTaskHeader extends BaseHeader {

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
     * The parameters IdPerLog and TK match the inherited field names, but here they are only
     * forwarded to super.
     */
    public PublicationTaskHeader(String IdPerLog, String TK, String IdCicLec,
                                 String IdPer, String Eve, String Url){
        super(IdPerLog, TK);

        this.IdCicLec = IdCicLec;
        this.IdGesAca = "0";
        this.FecIni = null;
        this.FecFin = null;
        this.IdPer = IdPer;
        this.Eve = Eve;
        this.Perio = "0";
        this.SolNoLei = true;
        this.MosRes = true;
        this.Url = Url;

        // Logging happens after every assignment, so the summary shows the fixed defaults as well
        // as the caller's values.
        Log.d("HEADER",toString());
    }

    @Override
    public final String toString(){
        StringBuilder sB = new StringBuilder();
        sB.append("PublicationDetailsHeader{");
        sB.append("\"IdCicLec\":\"" + IdCicLec + "\", ");
        sB.append("\"IdGesAca\":\"" + IdGesAca + "\", ");
        sB.append("\"FecIni\":\"" + FecIni + "\", ");
        sB.append("\"FecFin\":\"" + FecFin + "\", ");
        sB.append("\"IdPer\":\"" + IdPer + "\", ");
        sB.append("\"Eve\":\"" + Eve + "\", ");
        sB.append("\"Perio\":\"" + Perio + "\", ");
        sB.append("\"SolNoLei\":" + SolNoLei + ", ");
        sB.append("\"MosRes\":" + MosRes + ", ");
        sB.append("\"Url\":\"" + Url + "\", ");
        sB.append("\"IdPerLog\":\"" + IdPerLog + "\", ");
        sB.append("\"TK\":\"***\"}");
        return sB.toString();
    }
}
