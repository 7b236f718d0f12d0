/*
 * Holds the usuCre, maqCre and idAdm values that Gson writes under UsuCre, MaqCre and IdAdm,
 * beside the idPerLog and tk passed to BaseHeader. Building one logs a one-line summary with the
 * token masked.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class AssistanceRegisterHeader extends BaseHeader {

    @SerializedName("UsuCre")
    String usuCre;
    @SerializedName("MaqCre")
    String maqCre;
    @SerializedName("IdAdm")
    String idAdm;

    public AssistanceRegisterHeader(String idPerLog, String tk, String usuCre, String maqCre, String idAdm) {
        super(idPerLog, tk);

        this.usuCre = usuCre;
        this.maqCre = maqCre;
        this.idAdm = idAdm;
        // This call comes after all three assignments. For example, usuCre "u1" with a null maqCre
        // logs "UsuCre":"u1", "MaqCre":"null".
        Log.d("HEADER",toString());
    }

    @Override
    public final String toString(){
        StringBuilder sB = new StringBuilder();
        sB.append("RegisterAssistanceHeader{");
        sB.append("\"IdPerLog\":\"" + IdPerLog + "\", ");
        // The token is replaced by the literal *** so its value is not written to the log line.
        sB.append("\"TK\":\"***\", ");
        sB.append("\"UsuCre\":\"" + usuCre + "\", ");
        sB.append("\"MaqCre\":\"" + maqCre + "\", ");
        sB.append("\"IdAdm\":\"" + idAdm + "\"}");
        return sB.toString();
    }
}
