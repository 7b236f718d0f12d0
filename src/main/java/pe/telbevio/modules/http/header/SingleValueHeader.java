/*
 * Standalone JSON body with a single IE string field; unlike the other headers, it does not extend
 * BaseHeader and carries no IdPerLog or TK.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class SingleValueHeader {

    @SerializedName("IE")
    private String ie;

    public SingleValueHeader(String ie ) {
        this.ie = ie;
    }
}
