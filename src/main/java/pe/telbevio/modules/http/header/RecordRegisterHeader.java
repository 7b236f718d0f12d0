/*
 * Request header with the largest payload in this package: nine values from the caller and two
 * fixed ones, on top of the IdPerLog and TK pair passed to BaseHeader. Gson writes each field
 * under its annotated key, and several keys differ from the field names (Tri, IdPerEncryp,
 * TipPac). toString prints all thirteen values as indented "key":"value" lines in field order.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class RecordRegisterHeader extends BaseHeader {

    @SerializedName("Tri")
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

    @SerializedName("TipGra")
    private String tipGra;

    /**
     * Fec is stored as a plain String, and the constructor does no parsing, so its format is
     * whatever the caller passes.
     */
    @SerializedName("Fec")
    private String fec;

    @SerializedName("IdAtePor")
    private String idAtePor;

    /**
     * Eleven String parameters, with idPerLog and tk last after idAtePor. A misplaced argument
     * still compiles and is sent under the wrong key.
     */
    public RecordRegisterHeader(String idCicLec, String idPer, String codUsu, String maq, String tipPaq
            ,String mot, String tipGra, String fec, String idAtePor, String idPerLog, String tk) {
        super(idPerLog, tk);
        // Tri and IdPerEncryp are not parameters: every instance sends Tri as the string "0" and
        // IdPerEncryp as an empty string.
        this.idTri = "0";
        this.idCicLec = idCicLec;
        this.idPer = idPer;
        this.idPerEnc = "";
        this.codUsu = codUsu;
        this.maq = maq;
        this.tipPaq = tipPaq;
        this.mot = mot;
        this.tipGra = tipGra;
        this.fec = fec;
        this.idAtePor = idAtePor;
    }

    @Override
    public final String toString() {
        // The keys here match the SerializedName annotations, so this text shows the same names a
        // Gson payload uses. Null fields print as null.
        return "\n            "
                + "\"Tri\":"
                + "\""
                + idTri
                + "\",\n            "
                + "\"IdCicLec\":"
                + "\""
                + idCicLec
                + "\",\n            "
                + "\"IdPer\":"
                + "\""
                + idPer
                + "\",\n            "
                + "\"IdPerEncryp\":"
                + "\""
                + idPerEnc
                + "\",\n            "
                + "\"CodUsu\":"
                + "\""
                + codUsu
                + "\",\n            "
                + "\"Maq\":"
                + "\""
                + maq
                + "\",\n            "
                + "\"TipPac\":"
                + "\""
                + tipPaq
                + "\",\n            "
                + "\"Mot\":"
                + "\""
                + mot
                + "\",\n            "
                + "\"TipGra\":"
                + "\""
                + tipGra
                + "\",\n            "
                + "\"Fec\":"
                + "\""
                + fec
                + "\",\n            "
                + "\"IdAtePor\":"
                + "\""
                + idAtePor
                + "\",\n            "
                + "\"IdPerLog\":"
                + "\""
                + IdPerLog
                + "\",\n            "
                + "\"TK\":"
                + "\""
                + TK
                + "\",\n        ";
    }
}
