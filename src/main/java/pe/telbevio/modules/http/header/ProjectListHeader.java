/*
 * Request header carrying IdPer and IdCicLec on top of the base IdPerLog/TK pair; it logs itself
 * at info level under the CasHeader tag.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class ProjectListHeader extends BaseHeader {

    /**
     * The field is named idAlu, but Gson sends it under the key IdPer.
     */
    @SerializedName("IdPer")
    String idAlu;

    @SerializedName("IdCicLec")
    String idCicLec;


    public ProjectListHeader(String idPerlog, String tk, String idAlumno, String idCicloLectivo) {
        super(idPerlog, tk);

        idAlu=idAlumno;
        idCicLec=idCicloLectivo;

        Log.i("CasHeader",toString());
    }

    @Override
    public final String toString() {
        return  "CasListProjectHeader{" +
                "\"IdPer\":\"" + idAlu + "\", " +
                "\"IdCicLec\":\"" + idCicLec + "\", " +
                "\"IdPerLog\":\"" + IdPerLog + "\", " +
                "\"TK\":\"***" +
                "\"}";
    }

}
