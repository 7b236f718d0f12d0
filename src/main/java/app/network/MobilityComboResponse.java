package app.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.base.ApiResponse;
import dto.MobilityRecord;

/** Reply of /GenericoMobile/TablaMaestraDetalleListarComboMobile: Resultado holds the combo entries. */
public class MobilityComboResponse extends ApiResponse {
    @Expose
    @SerializedName("Resultado")
    private ArrayList<MobilityRecord> result;

    public ArrayList<MobilityRecord> getResult() {
        return result;
    }
}
