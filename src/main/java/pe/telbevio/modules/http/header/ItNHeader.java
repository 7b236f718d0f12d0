/*
 * Pairs two string values that Gson writes under the keys IT and N; no BaseHeader fields are
 * attached.
 */
package pe.telbevio.modules.http.header;

import kotlin.text.StringsKt;

import com.google.gson.annotations.SerializedName;

public final class ItNHeader {

    @SerializedName("IT")
    private String it;
    @SerializedName("N")
    private String n;

    public ItNHeader(String it, String n) {
        this.it = it;
        this.n = n;
    }

    @Override
    public final String toString(){
        // The leading \n makes the first line blank; trimIndent removes it, the trailing blank
        // line and the shared 12-space indent, leaving two lines, "IT":"x", and "N":"y".
        return StringsKt.trimIndent(
                "\n            \"IT\":\""+this.it+"\",\n"+
                        "            \"N\":\""+this.n+"\"\n"+
                        "        ");
    }

}
