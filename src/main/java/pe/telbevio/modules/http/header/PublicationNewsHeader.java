/*
 * Only IdCicLec, IdPer and Url come from the caller; the constructor fixes the rest, including Eve
 * "_NOTICIA", pag 1 and several "0" ids. Gson writes each field under its key next to BaseHeader's
 * idPerLog and tk. The constructor logs a masked summary that it builds inline instead of through
 * toString.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class PublicationNewsHeader extends BaseHeader {
    @SerializedName("Pag")
    int pag;
    @SerializedName("IdCurAsi")
    String idCurAsi;
    @SerializedName("SolParFam")
    boolean solParFam;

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
     * The parameters IdPerLog and TK share their names with the inherited fields. Inside this
     * constructor, those names refer to the parameters.
     */
    public PublicationNewsHeader(String IdPerLog, String TK, String IdCicLec,
                                 String IdPer, String Url){
        super(IdPerLog, TK);

        // These values are fixed for every instance: pag is 1, idCurAsi is "0" and solParFam is
        // false.
        this.pag = 1;
        this.idCurAsi = "0";
        this.solParFam = false;

        this.IdCicLec = IdCicLec;
        this.IdGesAca = "0";
        // With Gson's default settings, the null FecIni and FecFin are left out of the JSON.
        // SolNoLei and MosRes are primitives, so they are always written as true or false.
        this.FecIni = null;
        this.FecFin = null;
        this.IdPer = IdPer;
        this.Eve = "_NOTICIA";
        this.Perio = "0";
        this.SolNoLei = true;
        this.MosRes = false;
        this.Url = Url;

        // The summary is assembled here rather than by overriding toString, and IdPerLog in it is
        // the constructor parameter. The token is written as ***.
        String str = "PublicationDetailsHeader{" +
                "\"Pag\":\"" + pag + "\", " +
                "\"IdCurAsi\":\"" + idCurAsi + "\", " +
                "\"SolParFam\":\"" + solParFam + "\"" +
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
                "\"IdPerLog\":\"" + IdPerLog + "\", " +
                "\"TK\":\"***\"}";

        Log.d("HEADER",str);
    }
}
