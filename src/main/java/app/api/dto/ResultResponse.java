/*
 * Extends ApiResponse with a ResultData read from the JSON key Resultado; getResult gives null
 * when that key is absent.
 */
package app.api.dto;

import app.base.ApiResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResultResponse extends ApiResponse {

    @SerializedName("Resultado")
    @Expose
    private ResultData Result;

    public ResultData getResult() {
        return Result;
    }
}
