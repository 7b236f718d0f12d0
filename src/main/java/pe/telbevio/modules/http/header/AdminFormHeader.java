/*
 * Holds a form id and a url that Gson writes under the keys IdForAdm and Url, next to the idPerLog
 * and tk given to BaseHeader. Building one logs a summary in which the token is masked.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class AdminFormHeader extends BaseHeader {
    @SerializedName("IdForAdm")
    String idForAdm;
    @SerializedName("Url")
    String url;

    public AdminFormHeader(String idPerLog, String tk, String idForAdm, String url) {
        super(idPerLog, tk);

        this.idForAdm = idForAdm;
        this.url = url;
        // Logging runs only after both fields are set, so the line shows the real values. A null
        // url prints as "Url":"null".
        Log.d("HEADER",toString());
    }

    @Override
    public final String toString(){
        StringBuilder sB = new StringBuilder();
        sB.append("QuestionsHeader{");
        sB.append("\"IdPerLog\":\"" + IdPerLog + "\", ");
        sB.append("\"TK\":\"***\", ");
        sB.append("\"IdForAdm\":\"" + idForAdm + "\", ");
        sB.append("\"Url\":\"" + url + "\"}");
        return sB.toString();
    }
}
