/*
 * Has the same shape as AssistanceRegisterHeader except for the last id, which Gson writes as
 * IdAluCicLec. The idPerLog and tk go to BaseHeader, and the constructor logs a masked summary.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class AssistanceStudentHeader extends BaseHeader {

    @SerializedName("UsuCre")
    String usuCre;
    @SerializedName("MaqCre")
    String maqCre;
    @SerializedName("IdAluCicLec")
    String idAluCicLec;

    public AssistanceStudentHeader(String idPerLog, String tk, String usuCre, String maqCre, String idAluCicLec) {
        super(idPerLog, tk);

        this.usuCre = usuCre;
        this.maqCre = maqCre;
        this.idAluCicLec = idAluCicLec;
        // Logging comes last, so the summary reflects the values just assigned.
        Log.d("HEADER",toString());
    }

    @Override
    public final String toString(){
        StringBuilder sB = new StringBuilder();
        sB.append("RegisterAssistanceHeader{");
        sB.append("\"IdPerLog\":\"" + IdPerLog + "\", ");
        sB.append("\"TK\":\"***\", ");
        sB.append("\"UsuCre\":\"" + usuCre + "\", ");
        sB.append("\"MaqCre\":\"" + maqCre + "\", ");
        sB.append("\"IdAluCicLec\":\"" + idAluCicLec + "\"}");
        return sB.toString();
    }
}
