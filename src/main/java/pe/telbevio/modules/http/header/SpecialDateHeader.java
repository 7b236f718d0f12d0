/*
 * Adds one string, sent under the key CL, to the base id/token pair, and logs itself once that
 * value is set.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public final class SpecialDateHeader  extends BaseHeader {

    public SpecialDateHeader(String idCicLec,
                             String idPerLog, String tk) {
        super(idPerLog, tk);
        this.idCicLec = idCicLec;
        // This runs after idCicLec is assigned, so the logged text shows the CL value and not
        // null.
        Log.d("HEADER", this.toString());
    }
    @SerializedName("CL")
    private final String idCicLec;

    @Override
    public String toString() {
        String idCicLec = this.idCicLec;
        String idPerLog = IdPerLog;
        // The output keeps the indentation of the literal, starting with a newline and ending in
        // spaces.
        StringBuilder builder = new StringBuilder("\n                            SpecialDateHeader {\n                                   \"CL\" : \"").append(idCicLec).append("\",\n                                   \"IdPerLog\" : \"").append(idPerLog).append("\",\n                                   \"TK\" : \"");
        // The token slot is the literal ***, so TK is never read here.
        return builder.append("***").append("\"\n                            }\n                     ").toString();
    }

}
