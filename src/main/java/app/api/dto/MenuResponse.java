package app.api.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.base.ApiResponse;

/**
 * The school's mobility list (ResponseMapper kind 26): its payload ("Resultado") is handed on as
 * the list of mobilities the pick-up screen shows and registers.
 */
public class MenuResponse extends ApiResponse {
    @Expose
    @SerializedName("Resultado")
    private java.util.List<dto.MobilityRecord> result;

    public java.util.List<dto.MobilityRecord> getResult() {
        return result;
    }

    public void setResult(java.util.List<dto.MobilityRecord> result) {
        this.result = result;
    }
}
