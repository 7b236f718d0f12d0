/*
 * Pairs two string values that Gson writes under the keys ITR and N; no BaseHeader fields are
 * attached.
 */
package pe.telbevio.modules.http.header;

import kotlin.text.StringsKt;

import com.google.gson.annotations.SerializedName;

public final class ItrNHeader {

    @SerializedName("ITR")
    private String itr;
    @SerializedName("N")
    private String n;

    public ItrNHeader(String itr, String n) {
        this.itr = itr;
        this.n = n;
    }

    @Override
    public final String toString(){
        // After trimIndent drops the blank first and last lines and the common 12 spaces, the
        // output is two unindented lines, for example "ITR":"1", and "N":"2".
        return StringsKt.trimIndent(
                "\n            \"ITR\":\""+this.itr+"\",\n"+
                        "            \"N\":\""+this.n+"\"\n"+
                        "        ");
    }

}
