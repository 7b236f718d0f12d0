/*
 * Gson fills result from the "Resultado" array of PickupPerson entries, and ApiResponse supplies
 * the shared fields. result stays null if the key is missing.
 */
package app.api.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.base.ApiResponse;

import java.util.List;

/** Response holding a list of {@link PickupPerson}. */
public class PickupPersonResponse extends ApiResponse {

    @SerializedName("Resultado")
    @Expose
    private List<PickupPerson> result;

    public List<PickupPerson> getResult() {
        return result;
    }
}
