/*
 * Gson body holding one IdAluCicLec value with no BaseHeader fields. toString renders it as a
 * one-key braced string, for example {"IdAluCicLec":"5"}.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class StudentHeader {

    @SerializedName("IdAluCicLec")
    String idAluCicLec;

    public StudentHeader(final String idAluCicLec) {
        this.idAluCicLec = idAluCicLec;
    }

    @Override
    public final String toString() {
        StringBuilder stb = new StringBuilder();
        stb.append("{\"IdAluCicLec\":\"").append(idAluCicLec).append("\"}");
        return stb.toString();
    }
}
