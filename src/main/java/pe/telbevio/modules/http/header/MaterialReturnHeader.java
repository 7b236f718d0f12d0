/*
 * Request body holding an IdPre value, two date strings, a list of returned items, a user code and
 * a machine, plus the inherited IdPerLog and TK. Gson serializes matsDev as a JSON array under
 * MaterialesDevueltos, with one object per DevolutionHeader. toString prints the scalar fields as
 * indented lines and leaves the list out.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class MaterialReturnHeader extends BaseHeader {

    @SerializedName("IdPre")
    private String idPre;
    @SerializedName("FecPres")
    private String fecPre;
    @SerializedName("FecProDev")
    private String fecProDev;
    @SerializedName("MaterialesDevueltos")
    private ArrayList<DevolutionHeader> matsDev;
    @SerializedName("CodUsu")
    private String codUsu;
    @SerializedName("Maq")
    private String maq;

    /**
     * matsDev arrives as a raw ArrayList and is stored unchecked as ArrayList<DevolutionHeader>.
     * Nothing here checks the element types, so callers must pass DevolutionHeader objects.
     */
    public MaterialReturnHeader(
            String idPre, String fecPre, String fecProDev, ArrayList matsDev,
            String codUsu, String maq, String intIdPerLog, String strTK) {
        super(intIdPerLog, strTK);
        this.idPre = idPre;
        this.fecPre = fecPre;
        this.fecProDev = fecProDev;
        this.matsDev = matsDev;
        this.codUsu = codUsu;
        this.maq = maq;
    }

    @Override
    public final String toString() {
        StringBuilder stb = new StringBuilder();
        stb.append("\n            \"IdPre\":\"").append(idPre).append("\",\n")
                .append("            \"FecPres\":\"").append(fecPre).append("\",\n")
                .append("            \"FecProDev\":\"").append(fecProDev).append("\",\n")
                .append("            \"CodUsu\":\"").append(codUsu).append("\",\n")
                .append("            \"Maq\":\"").append(maq).append("\",\n")
                .append("            \"IdPerLog\":\"").append(IdPerLog).append("\",\n")
                .append("            \"TK\":\"").append(TK).append("\",\n        ");
        return stb.toString();
    }
}
