/*
 * Unlike the other headers in this package, this class does not extend BaseHeader, so it carries
 * no idPerLog or token. It holds four final strings that Gson writes as IdPer, IdAlu, IdEve and
 * Fec. The constructor assigns them and logs a multi-line summary built in place, without
 * overriding toString.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public final class StudentEventHeader {
    @SerializedName("IdPer")
    private final String idPer;
    @SerializedName("IdAlu")
    private final String idAlu;
    @SerializedName("IdEve")
    private final String idEve;
    @SerializedName("Fec")
    private final String fec;

    public StudentEventHeader(String idPer, String idAlu, String idEve, String fec){

        this.idPer = idPer;
        this.idAlu = idAlu;
        this.idEve = idEve;
        this.fec = fec;

        // Values are concatenated as they are, so a null fec logs as "Fec" : "null".
        final String header = "\n" +
                "                            {\n" +
                "                                   \"IdPer\" : \""+idPer+"\",\n" +
                "                                   \"IdAlu\" : \""+idAlu+"\",\n"  +
                "                                    \"IdEve\" : \""+idEve+"\",\n" +
                "                                   \"Fec\" : \""+fec+"\"\n" +
                "                            }\n" +
                "                     ";
        Log.d("HEADER",  header);
    }
}
