/*
 * Carries fifteen string fields that Gson writes under their @SerializedName keys, with idPerLog
 * and tk, taken last in the constructor, passed on to BaseHeader. Unlike most headers in this
 * package it does not log when built. Its toString returns the fields as indented "Key":"value"
 * lines.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class AttentionRecordHeader extends BaseHeader{
    /**
     * No constructor parameter or setter assigns this field, so it stays "0" and Gson sends
     * IdAtenSim as "0". The Java name idAteSim differs from that JSON key.
     */
    @SerializedName("IdAtenSim")
    private String idAteSim = "0";
    @SerializedName("IdTri")
    private String idTri;
    @SerializedName("IdCicLec")
    private String idCicLec;
    @SerializedName("IdPer")
    private String idPer;
    @SerializedName("IdPerEncryp")
    private String idPerEnc;
    @SerializedName("CodUsu")
    private String codUsu;
    @SerializedName("Maq")
    private String maq;
    @SerializedName("TipPac")
    private String tipPaq;
    @SerializedName("Mot")
    private String mot;
    @SerializedName("Sint")
    private String sint;
    @SerializedName("Diag")
    private String diag;
    @SerializedName("Trat")
    private String trat;
    @SerializedName("Obs")
    private String obs;
    @SerializedName("Fec")
    private String fec;
    @SerializedName("IdAtePor")
    private String idAtePor;

    /**
     * The sixteen String parameters end with idPerLog and tk, while several other headers here
     * take those two first. Because every parameter is a String, a swapped argument compiles
     * without error, so callers must match by position.
     */
    public AttentionRecordHeader(String idTri, String idCicLec, String idPer, String idPerEnc, String codUsu,
                                 String maq,  String tipPaq, String mot, String sint, String diag,  String trat,
                                  String obs, String fec, String idAtePor, String idPerLog, String tk){
        super(idPerLog, tk);

        this.idTri = idTri;
        this.idCicLec = idCicLec;
        this.idPer = idPer;
        this.idPerEnc = idPerEnc;
        this.codUsu = codUsu;
        this.maq = maq;
        this.tipPaq = tipPaq;
        this.mot = mot;
        this.sint = sint;
        this.diag = diag;
        this.trat= trat;
        this.obs = obs;
        this.fec = fec;
        this.idAtePor = idAtePor;
    }

    @Override
    public final String toString(){
        // Each field becomes one line of "Key":"value" with a trailing comma and no enclosing
        // braces. A null field appears as the text null inside quotes.
        final String header = "\n" +
                "            \"IdAtenSim\":\""+idAteSim+"\",\n" +
                "             \"IdTri\":\""+idTri+"\",\n" +
                "            \"IdCicLec\":\""+idCicLec+"\",\n"  +
                "            \"IdPer\":\""+idPer+"\",\n" +
                "            \"IdPerEncryp\":\""+idPerEnc+"\",\n" +
                "            \"CodUsu\":\""+codUsu+"\",\n"  +
                "            \"Maq\":\""+maq+"\",\n"  +
                "            \"TipPac\":\""+tipPaq+"\",\n"  +
                "            \"Mot\":\""+mot+"\",\n"  +
                "            \"Sint\":\""+sint+"\",\n"  +
                "            \"Diag\": \""+diag+"\",\n"  +
                "            \"Trat\": \""+trat+"\",\n"  +
                "            \"Obs\": \""+obs+"\",\n"  +
                "            \"Fec\":\""+fec+"\",\n"  +
                "            \"IdAtePor\":\""+idAtePor+"\",\n" +
                "            \"IdPerLog\":\""+IdPerLog+"\",\n" +
                "            \"TK\":\""+TK+"\",\n        ";
        return header;
    }
}
