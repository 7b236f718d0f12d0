/*
 * Gson model for an API reply holding a single string under "Resultado", plus whatever ApiResponse
 * declares.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.base.ApiResponse;

public final class StatusResponse extends ApiResponse {
   @Expose
   @SerializedName("Resultado")
   private String result;

   public StatusResponse(String result) {
      this.result = result;
   }

   public final String getResult() {
      return this.result;
   }

   public final void setResult(String result) {
      this.result = result;
   }
}
