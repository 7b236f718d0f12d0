/*
 * Pairs a single code, written by Gson under the key C, with the idPerLog and tk given to
 * BaseHeader. It neither logs nor overrides toString.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class CodeHeader2 extends BaseHeader {
    @SerializedName("C")
    private String code;

    public CodeHeader2(String code, String idPerLog, String tk){
        super(idPerLog,tk);
        this.code = code;
    }
}
