package assistance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.assistance2.PermissionEditInfo;
import app.base.ApiResponse;

/**
 * Reply of /AsistenciaAvanzada/Listar_Eventos: Resultado holds the month's attendance counts,
 * events and permission days.
 */
public class AssistanceEventResponse extends ApiResponse {
    @Expose
    @SerializedName("Resultado")
    private PermissionEditInfo result;

    public PermissionEditInfo getResult() {
        return result;
    }

    public void setResult(PermissionEditInfo result) {
        this.result = result;
    }
}
