/*
 * Request header that bundles form and IdAdm ids, device and creator fields, an EsDiaAct flag and
 * a list of AdmPreResultHeader items, along with BaseHeader's IdPerLog and TK. Gson serializes the
 * list as a JSON array of nested objects, and toString prints it through the list's own toString.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DataSendAdmHeader extends BaseHeader {
    @SerializedName("IdForAdm")
    String idFor;

    @SerializedName("IdCicLec")
    String idCicLec;

    @SerializedName("IdAdm")
    String idAdm;

    @SerializedName("IMEI")
    String imei;

    @SerializedName("UsuCre")
    String usuCre;

    @SerializedName("MaqCre")
    String maqCr;

    @SerializedName("EsDiaAct")
    boolean isDiaAct;

    /**
     * Gson writes each element as a nested JSON object, using the field annotations of the
     * element's class.
     */
    @SerializedName("ListPre")
    List<AdmPreResultHeader> listPre;


    /**
     * idCicLec is the third parameter but is assigned last, which has no effect because each
     * assignment goes to a different field.
     */
    public DataSendAdmHeader(String IdPerLog, String TK, String idCicLec, String idFor, String idAdm,
                             String imei, String usuCre, String maqCr, boolean isDiaAct, ArrayList listPre) {

        super(IdPerLog, TK);

        this.idFor = idFor;
        this.idAdm = idAdm;
        this.imei = imei;
        this.usuCre = usuCre;
        this.maqCr = maqCr;
        // Stores the caller's list reference, so later changes to that list appear in what Gson
        // serializes.
        this.listPre = listPre;
        this.isDiaAct = isDiaAct;
        this.idCicLec = idCicLec;

    }

    @Override
    public final String toString() {
        // ListPre is not quoted: the list's toString, such as [a, b], follows the colon directly,
        // and an empty list prints as [].
        return "DataSendAdmHeader{" +
                "\"IdPerLog\":\"" + IdPerLog +
                "\", \"TK\":\"" + TK +
                "\", \"IdForAdm\":\"" + idFor +
                "\", \"IdCicLec\":\"" + idCicLec +
                "\", \"IdAdm\":\"" + idAdm +
                "\", \"IMEI\":\"" + imei +
                "\", \"UsuCre\":\"" + usuCre +
                "\", \"MaqCr\":\"" + maqCr +
                "\", \"EsDiaAct\":\"" + isDiaAct +
                "\", \"ListPre\":" + listPre +
                '}';
    }
}
