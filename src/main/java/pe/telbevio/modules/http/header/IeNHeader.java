/*
 * Pairs two string values that Gson writes under the keys IE and N; no BaseHeader fields are
 * attached.
 */
package pe.telbevio.modules.http.header;

import kotlin.text.StringsKt;

import com.google.gson.annotations.SerializedName;

public final class IeNHeader {

    @SerializedName("IE")
    private String ie;
    @SerializedName("N")
    private String n;

    public IeNHeader(String ie, String n) {
        this.ie = ie;
        this.n = n;
    }

    @Override
    public final String toString(){
        // trimIndent drops the blank first and last lines and removes the shared 12-space indent,
        // so the values a and b give "IE":"a", then a newline and "N":"b".
        return StringsKt.trimIndent(
                "\n            \"IE\":\""+this.ie+"\",\n"+
                        "            \"N\":\""+this.n+"\"\n"+
                        "        ");
    }

}
