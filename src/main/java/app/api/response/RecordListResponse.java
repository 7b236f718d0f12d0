package app.api.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.base.ApiResponse;

/**
 * Backend reply listing ValidationRecord entries under "Resultado"; getResults is null when that
 * key is absent.
 */
public class RecordListResponse extends ApiResponse {
    /**
     * Representacion de la respuesta del backend
     */
    @SerializedName("Resultado")
    @Expose
    private List<ValidationRecord> results;

    /**
     * Obtener lista de registros
     * @return list of registers
     */
    public List<ValidationRecord> getResults() { return results; }
}
