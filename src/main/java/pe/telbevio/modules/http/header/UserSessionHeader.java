/*
 * Builds a session-related body from eight caller values plus an IdCou fixed to the empty string,
 * on top of BaseHeader's IdPerLog and TK. It stores the values without logging them.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class UserSessionHeader extends BaseHeader {

    /**
     * No constructor argument sets idCou; it is always "".
     */
    @SerializedName("IdCou")
    private String idCou;

    @SerializedName("IdTipRec")
    private String idTipRec;

    @SerializedName("Emp")
    private String emp;

    @SerializedName("Asu")
    private String asu;

    @SerializedName("Det")
    private String det;

    @SerializedName("Usu")
    private String usu;

    @SerializedName("IdPerSel")
    private String idPerSel;

    @SerializedName("CodUsu")
    private String codUsu;

    @SerializedName("Maq")
    private String maq;


    /**
     * Ten string arguments with idPerLog and tk last; they are positional and all typed String, so
     * order mistakes compile unnoticed.
     */
    public UserSessionHeader(String idTipRec, String emp, String asu, String det, String usu, String idPerSel, String codUsu, String maq, String idPerLog, String tk) {
        super(idPerLog, tk);
        // The empty string makes Gson write "IdCou":"" rather than leave the key out.
        this.idCou = "";
        this.idTipRec = idTipRec;
        this.emp = emp;
        this.asu = asu;
        this.det = det;
        this.usu = usu;
        this.idPerSel = idPerSel;
        this.codUsu = codUsu;
        this.maq = maq;
    }

    @Override
    public final String toString() {
        // Lists keys in field order without surrounding braces, and prints TK unmasked since this
        // class has no logging step.
        return "\n" +
                "            \"IdCou\":\"" + idCou + "\",\n" +
                "            \"IdTipRec\":\"" + idTipRec + "\",\n" +
                "            \"Emp\":\"" + emp + "\",\n" +
                "            \"Asu\":\"" + asu + "\",\n" +
                "            \"Det\":\"" + det + "\",\n" +
                "            \"Usu\":\"" + usu + "\",\n" +
                "            \"IdPerSel\":\"" + idPerSel + "\",\n" +
                "            \"CodUsu\":\"" + codUsu + "\",\n" +
                "            \"Maq\":\"" + maq + "\",\n" +
                "            \"IdPerLog\":\"" + IdPerLog + "\",\n" +
                "            \"TK\":\"" + TK + "\"\n" +
                "        ";
    }


}
