/*
 * Builds a Gson request body that pairs an IdCicLec value with the IdPerLog and TK fields
 * inherited from BaseHeader, while the other three keys get fixed values. toString renders every
 * field, the inherited ones last, as a JSON-like string for display.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class CasButtonHeader extends BaseHeader {

    @SerializedName("IdCicLec")
    String idCicLec;
    @SerializedName("IdGra")
    String idGra;
    @SerializedName("Gru")
    String gru;
    @SerializedName("Mot")
    String mot;

    public CasButtonHeader(String idCicLec, String intIdPerLog, String strTK) {
        super(intIdPerLog, strTK);
        this.idCicLec = idCicLec;
        // IdGra, Gru and Mot are not taken from the caller: every instance sends "0", "_NOTA_CAS"
        // and "_USA_NOTA_CAS".
        this.idGra = "0";
        this.gru = "_NOTA_CAS";
        this.mot = "_USA_NOTA_CAS";
    }

    @Override
    public final String toString() {
        StringBuilder stb = new StringBuilder();
        stb.append("ShowBtnCasHeader{\"IdCicLec\":\"").append(idCicLec)
                .append("\"\"IdGra\":\"").append(idGra)
                .append("\", \"Gru\":\"").append(gru)
                .append("\", \"Mot\":\"").append(mot)
                .append("\", \"IdPerLog\":\"").append(IdPerLog)
                .append("\", \"TK\":\"").append(TK).append("\"}");
        return stb.toString();
    }

}
