/*
 * Names three ids that Gson writes as IdPer, IdCicLec and IdEve, with idPerLog and tk passed to
 * BaseHeader. This class's own fields are final, so they cannot change after construction. The
 * constructor logs a multi-line summary.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public final class ParentContactHeader extends BaseHeader {

    @SerializedName("IdPer")
    private final String idPer;
    @SerializedName("IdCicLec")
    private final String idCicLec;
    @SerializedName("IdEve")
    private final String idEve;

    /**
     * idPerLog and tk come last here. Callers must not reuse the argument order of headers that
     * take them first, since all five parameters are Strings and a mix-up still compiles.
     */
    public ParentContactHeader(String idPer, String idCicLec, String idEve, String idPerLog, String tk){
        super(idPerLog, tk);
        this.idPer = idPer;
        this.idCicLec = idCicLec;
        this.idEve = idEve;
        Log.d("HEADER",  toString());
    }

    @Override
    public final String toString(){
        // The line breaks and padding only change the log text, since Gson serializes fields
        // rather than toString. The token is printed as ***.
        final String header = "\n" +
                "                            Parents{\n" +
                "                                   \"IdPer\" : \""+idPer+"\",\n" +
                "                                   \"IdCicLec\" : \""+idCicLec+"\",\n"  +
                "                                    \"IdEve\" : \""+idEve+"\",\n" +
                "                                   \"IdPerLog\" : \""+IdPerLog+"\",\n" +
                "                                   \"TK\" : \"***\"\n" +
                "                            }\n" +
                "                     ";
        return header;
    }
}
