package assistance;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.assistance2.PermissionsItem;
import app.base.ApiResponse;

/**
 * Reply of /AsistenciaAvanzada/Listar_ListaDiasPorTipo: Resultado holds the days of one absence
 * type in the requested range.
 */
public class ListDayByTypeResponse extends ApiResponse {
    @Expose
    @SerializedName("Resultado")
    private ArrayList<PermissionsItem> result;

    public ArrayList<PermissionsItem> getResult() {
        return result;
    }

    public void setResult(ArrayList<PermissionsItem> result) {
        this.result = result;
    }
}
