/*
 * Gson model for an API reply with one string under "Resultado", alongside the fields inherited
 * from ApiResponse.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.base.ApiResponse;

public final class ReasonResponse extends ApiResponse {
   @Expose
   @SerializedName("Resultado")
   private String result;

   public ReasonResponse(String result) {
      this.result = result;
   }

   public final String getResult() {
      return this.result;
   }

   public final void setResult(String result) {
      this.result = result;
   }
}
