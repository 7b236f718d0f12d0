package app.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.base.ApiResponse;
import pe.telbevio.tools.constructors.children.ChildFamily;

/**
 * Backend reply listing child families under "Resultado"; getResults is null when that key is
 * absent.
 */
public class ChildFamilyResponse extends ApiResponse {
    /**
     * Representacion de la respuesta del backend
     */
    @SerializedName("Resultado")
    @Expose
    private List<ChildFamily> results;

    /**
     * Obtener lista de hijos familiares
     * @return list of registers
     */
    public List<ChildFamily> getResults() { return results; }

}
