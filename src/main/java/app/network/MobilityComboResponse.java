/*
 * Gson model of the combo reply: the ApiResponse fields plus the entries read from the Resultado
 * key.
 */
package app.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.base.ApiResponse;
import app.api.dto.AttributeRecord;

/** Reply of /GenericoMobile/TablaMaestraDetalleListarComboMobile: Resultado holds the combo entries. */
public class MobilityComboResponse extends ApiResponse {
    /**
     * Bound by Gson to the JSON key Resultado; null when the reply has no such key.
     */
    @Expose
    @SerializedName("Resultado")
    private ArrayList<AttributeRecord> result;

    /**
     * Returns the parsed list itself, which is null when Resultado was missing.
     */
    public ArrayList<AttributeRecord> getResult() {
        return result;
    }
}
