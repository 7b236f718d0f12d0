/*
 * Sends the ids IdCicLec, IdFam, IdAluCicLec and IdAlu, plus IdPeriodo, Version, UsrCr and MaqCr,
 * along with a list of ArticleSelection entries that Gson writes as objTalleres, on top of the
 * inherited IdPerLog and TK. The constructor stores each argument and then logs the header under
 * the tag HEADER.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WorkShopSetWorkshopHeader extends BaseHeader {

    @SerializedName("IdCicLec")
    String idCicLec;
    @SerializedName("IdFam")
    String idFam;
    @SerializedName("IdAluCicLec")
    String idAluCicLec;
    @SerializedName("IdPeriodo")
    int period;
    @SerializedName("Version")
    String version;
    @SerializedName("UsrCr")
    String usrCr;
    @SerializedName("MaqCr")
    String macCr;
    /**
     * Holds the same list object the caller passed, so later changes to that ArrayList show up in
     * what is sent; Gson serializes each element by its own fields and, with default settings,
     * leaves out a null list.
     */
    @SerializedName("objTalleres")
    List<ArticleSelection> obj;
    @SerializedName("IdAlu")
    String idAlu;

    /**
     * idAlu is sixth in the argument list but assigned last; six of the first six arguments are
     * Strings, so mixing their order up still compiles.
     */
    public WorkShopSetWorkshopHeader(String IdPerLog, String TK, String idCicLec, String idFam, String idAluCicLec,
                                     String idAlu, int period, String version, String usrCr, String macCr, ArrayList<ArticleSelection> obj) {
        super(IdPerLog, TK);
        this.idCicLec = idCicLec;
        this.idFam = idFam;
        this.idAluCicLec = idAluCicLec;
        this.period = period;
        this.version = version;
        this.usrCr = usrCr;
        this.macCr = macCr;
        this.obj = obj;
        this.idAlu = idAlu;
        Log.d("HEADER", this.toString());
    }

    @Override
    public final String toString(){
        // objTalleres is printed through the list's own toString, so an empty list shows as [] and
        // a null one as null, and each entry appears in whatever form ArticleSelection.toString
        // gives.
        return "WorkShopSetWorkshopHeader{"+
                "\"IdPerLog\":"+
                "\""+IdPerLog+"\""+
                ", \"TK\":"+
                "\"***\""+
                ", \"IdCicLec\":"+
                "\""+idCicLec+"\""+
                ", \"IdFam\":"+
                "\""+idFam+"\""+
                ", \"IdAluCicLec\":"+
                "\""+idAluCicLec+"\""+
                ", \"IdAlu\":"+
                "\""+idAlu+"\""+
                ", \"IdPeriodo\":"+ period+
                ", \"Version\":"+
                "\""+version+"\""+
                ", \"UsrCr\":"+
                "\""+usrCr+"\""+
                ", \"MaqCr\":"+
                "\""+macCr+"\""+
                ", \"objTalleres\":"+
                 obj +
                '}';
    }
}
