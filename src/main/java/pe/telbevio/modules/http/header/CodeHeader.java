/*
 * Wraps one value, sent under the JSON key C, together with the inherited IdPerLog and TK.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class CodeHeader extends BaseHeader {

    @SerializedName("C")
    private String code;

    public CodeHeader(String code, String IdPerLog, String TK) {
        super(IdPerLog, TK);
        this.code = code;
    }

    @Override
    public final String toString(){
        // The three pairs are written as quoted strings with no enclosing braces, so the text
        // alone is not a complete JSON object.
        return "\n"+
                "            \"C\":\""+this.code+"\",\n"+
                "             \"IdPerLog\":\""+this.IdPerLog+"\",\n"+
                "            \"TK\":\""+this.TK+"\"\n"+
                "        ";

    }
}
