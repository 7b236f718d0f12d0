/*
 * Holds a single result string under key R, with no BaseHeader fields.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

import kotlin.text.StringsKt;

public final class ResultHeader {

    @SerializedName("R")
    private String r;

    public ResultHeader(String r) {
        this.r = r;
    }

    @Override
    public final String toString() {
        // trimIndent drops the blank first and last lines and the shared indent. For example, r =
        // "1" yields "R":"1" alone.
        return StringsKt.trimIndent("\n            \"R\":\"" + r + "\"\n        ");
    }
}
