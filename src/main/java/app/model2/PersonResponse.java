/*
 * Wraps one PersonData object under the JSON key "Resultado", where the other response classes
 * expect a list under the same key.
 */
package app.model2;

import app.base.ApiResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * DATOS DE PERSONA
 */
public final class PersonResponse extends ApiResponse {
    @SerializedName("Resultado")
    @Expose
    private PersonData result;

    public PersonResponse(PersonData result) {
        this.result = result;
    }

    public PersonData getResult() {
        return result;
    }

    public void setResult(PersonData result) {
        this.result = result;
    }
}
