/*
 * Standalone body with the short keys CL, ACL, URL and IDC; it does not extend BaseHeader, so it
 * carries no IdPerLog or TK and logs nothing.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class CourseLinkHeader {

    /**
     * Gson writes this field under "CL", not under its Java name.
     */
    @SerializedName("CL")
    private String idCicLec;

    @SerializedName("ACL")
    private String aluCicLec;

    @SerializedName("URL")
    private String url;

    /**
     * idCol is the last constructor argument and appears under "IDC".
     */
    @SerializedName("IDC")
    private String idCol;


    public CourseLinkHeader(String idCicLec, String aluCicLec, String url, String idCol) {
        this.idCicLec = idCicLec;
        this.aluCicLec = aluCicLec;
        this.url = url;
        this.idCol = idCol;
    }

    @Override
    public final String toString() {
        // Values are inserted without escaping, so a url containing a quote appears verbatim
        // inside the quotes.
        return  "{\n" +
                "                 \"CL\":\"" + idCicLec + "\",\n" +
                "                 \"ACL\":\"" + aluCicLec + "\",\n" +
                "                  \"URL\":\"" + url + "\",\n" +
                "                  \"IDC\":\"" + idCol + "\"\n" +
                "                 }\n" +
                "            ";
    }

}
