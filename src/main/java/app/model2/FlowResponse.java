/*
 * Wraps the list of FlowData entries that Gson reads from the "Resultado" key, alongside the
 * fields that ApiResponse declares.
 */
package app.model2;

import app.base.ApiResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * DATOS DE FLUJO DE EXPEDIENTES
 */
public final class FlowResponse extends ApiResponse {
    @SerializedName("Resultado")
    @Expose
    private ArrayList<FlowData> result;

    public FlowResponse(ArrayList<FlowData> result) {
        this.result = result;
    }

    /**
     * Returns the stored list itself, which is null when the response had no "Resultado" key.
     */
    public ArrayList<FlowData> getResult() {
        return result;
    }

    public void setResult(ArrayList<FlowData> result) {
        this.result = result;
    }
}
