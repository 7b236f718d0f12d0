/*
 * Wraps the list of Procedure entries that Gson reads from the "Resultado" key, together with the
 * fields that ApiResponse declares.
 */
package app.model2;

import app.base.ApiResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class ProcedureResponse extends ApiResponse {
    @SerializedName("Resultado")
    @Expose
    private ArrayList<Procedure> result;

    public ProcedureResponse(ArrayList<Procedure> result) {
        this.result = result;
    }

    /**
     * Returns the stored list itself, which is null if the key was missing.
     */
    public ArrayList<Procedure> getResult() {
        return result;
    }

    public void setResult(ArrayList<Procedure> result) {
        this.result = result;
    }
}
