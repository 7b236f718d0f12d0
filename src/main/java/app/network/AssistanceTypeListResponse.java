/*
 * Gson model of the attendance-types reply: the base ApiResponse fields plus the list bound from
 * the Resultado key.
 */
package app.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.base.ApiResponse;
import pe.telbevio.tools.constructors.assistance.TypeAssistance;

/** Reply of /AsistenciaAvanzada/Listar_TipoAsistencia: Resultado holds the attendance types. */
public class AssistanceTypeListResponse extends ApiResponse {
    /**
     * Filled by Gson from the JSON key Resultado; stays null when the reply lacks that key.
     */
    @Expose
    @SerializedName("Resultado")
    private ArrayList<TypeAssistance> result;

    /**
     * Returns the parsed list itself, or null when Resultado was absent.
     */
    public ArrayList<TypeAssistance> getResult() {
        return result;
    }
}
