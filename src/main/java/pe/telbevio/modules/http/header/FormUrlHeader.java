/*
 * Holds a form id and a url that Gson writes as IdFor and Url, next to the idPerLog and tk given
 * to BaseHeader. Construction logs a summary with the token masked.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class FormUrlHeader extends BaseHeader {
    @SerializedName("IdFor")
    String idFor;
    @SerializedName("Url")
    String url;

    public FormUrlHeader(String idPerLog, String tk, String idFor, String url) {
        super(idPerLog, tk);

        this.idFor = idFor;
        this.url = url;
        // This call runs after the assignments, so a field logs as null only when it was passed in
        // as null.
        Log.d("HEADER",toString());
    }

    @Override
    public final String toString(){
        StringBuilder sB = new StringBuilder();
        sB.append("QuestionsHeader{");
        sB.append("\"IdPerLog\":\"" + IdPerLog + "\", ");
        sB.append("\"TK\":\"***\", ");
        sB.append("\"IdFor\":\"" + idFor + "\", ");
        sB.append("\"Url\":\"" + url + "\"}");
        return sB.toString();
    }
}
