/*
 * Wraps the list of Attribute2 records found under the JSON key "Resultado", on top of the fields
 * that ApiResponse declares.
 */
package app.model2;

import app.base.ApiResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class AttributeResponse extends ApiResponse {
    @SerializedName("Resultado")
    @Expose
    private ArrayList<Attribute2> result;

    public AttributeResponse(ArrayList<Attribute2> result) {
        this.result = result;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this object.
     */
    public ArrayList<Attribute2> getResult() {
        return result;
    }

    public void setResult(ArrayList<Attribute2> result) {
        this.result = result;
    }
}
