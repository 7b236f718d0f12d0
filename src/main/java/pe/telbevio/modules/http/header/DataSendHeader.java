/*
 * Request header that carries form and record ids, a group of Adu-prefixed fields, a Fec string,
 * device and creator details, a Par value, an EsDiaAct flag and a list of PreResultHeader items,
 * next to BaseHeader's IdPerLog and TK. Gson turns the fields into JSON under the annotated keys,
 * with the list as an array. Only IdFicSin has a getter, and toString prints every field.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DataSendHeader extends BaseHeader {
    @SerializedName("IdFor")
    String idFor;

    @SerializedName("IdFicSin")
    String idFicSin;

    @SerializedName("IdAluCicLec")
    String idAluCicLec;

    @SerializedName("AduTipDoc")
    String aduTipDoc;

    @SerializedName("AduDir")
    String aduDir;

    /**
     * Fec is kept as a plain string, so its format is whatever the caller passes, and Gson sends
     * it unchanged.
     */
    @SerializedName("Fec")
    String fec;

    @SerializedName("IdAdu")
    String idAdu;

    @SerializedName("AduNom")
    String aduNom;

    @SerializedName("AduApe")
    String aduApe;

    @SerializedName("AduDNI")
    String aduDNI;

    /**
     * The Java name aduEdge maps to the JSON key AduEdad; the annotation alone sets the key.
     */
    @SerializedName("AduEdad")
    String aduEdge;

    @SerializedName("AduSexo")
    String aduSex;

    @SerializedName("AduDis")
    String aduDis;

    @SerializedName("AduMov")
    String aduMobile;

    @SerializedName("AduSede")
    String aduSed;

    @SerializedName("IMEI")
    String imei;

    @SerializedName("UsuCre")
    String usuCre;

    @SerializedName("MaqCre")
    String maqCr;

    @SerializedName("ListPre")
    List<PreResultHeader> listPre;

    @SerializedName("Par")
    String par;


    /**
     * As a primitive, the flag is never null and is always present in the JSON as true or false.
     */
    @SerializedName("EsDiaAct")
    boolean isDiaAct;


    /**
     * Takes twenty-three positional parameters, most of them strings: IdPerLog and TK, then the
     * ids, the Adu fields, par, the device and creator details, the flag and the list. Adjacent
     * strings can be swapped without a compile error, so callers must match this exact order.
     */
    public DataSendHeader(String IdPerLog, String TK, String idFor, String idFicSin,
                          String idAluCicLec,String aduTipDoc,String aduDir, String fec,
                          String idAdu, String aduNom, String aduApe, String aduDNI, String aduEdge, String aduSex,
                          String aduDis, String aduMobile, String aduSed, String par,
                          String imei, String usuCre, String maqCr, boolean isDiaAct, ArrayList listPre) {

        super(IdPerLog, TK);

        this.idFor = idFor;
        this.idFicSin = idFicSin;
        this.idAluCicLec = idAluCicLec;
        this.fec = fec;
        this.idAdu = idAdu;
        this.aduNom = aduNom;
        this.aduApe = aduApe;
        this.aduDNI = aduDNI;
        this.aduEdge = aduEdge;
        this.aduSex = aduSex;
        this.aduDis = aduDis;
        this.aduMobile = aduMobile;
        this.aduSed = aduSed;
        this.imei = imei;
        this.usuCre = usuCre;
        this.maqCr = maqCr;
        // Keeps the caller's list itself, so changes made to it before serialization are included.
        this.listPre = listPre;
        this.par = par;
        this.isDiaAct = isDiaAct;
        this.aduTipDoc=aduTipDoc;
        this.aduDir=aduDir;

    }

    /**
     * The only accessor, so callers can read back IdFicSin after building the header.
     */
    public final String getIdFicSin() {
        return idFicSin;
    }

    @Override
    public final String toString() {
        // Prints the list unquoted through its toString, for example [] when it is empty, and
        // every other value inside quotes, with a null printing as null.
        return "DataSendHeader{" +
                "\"IdPerLog\":\"" + IdPerLog +
                "\", \"TK\":\"" + TK +
                "\", \"IdFor\":\"" + idFor +
                "\", \"IdFicSin\":\"" + idFicSin +
                "\", \"IdAluCicLec\":\"" + idAluCicLec +
                "\", \"AduTipDoc\":\"" + aduTipDoc +
                "\", \"AduDir\":\"" + aduDir +
                "\", \"Fec\":\"" + fec +
                "\", \"IdAdu\":\"" + idAdu +
                "\", \"AduNom\":\"" + aduNom +
                "\", \"AduApe\":\"" + aduApe +
                "\", \"AduDNI\":\"" + aduDNI +
                "\", \"AduEdad\":\"" + aduEdge +
                "\", \"AduSexo\":\"" + aduSex +
                "\", \"AduDis\":\"" + aduDis +
                "\", \"AduMov\":\"" + aduMobile +
                "\", \"AduSede\":\"" + aduSed +
                "\", \"Par\":\"" + par +
                "\", \"IMEI\":\"" + imei +
                "\", \"UsuCre\":\"" + usuCre +
                "\", \"MaqCr\":\"" + maqCr +
                "\", \"EsDiaAct\":\"" + isDiaAct +
                "\", \"ListPre\":" + listPre +
                '}';
    }
}
