/*
 * Gson model for an API reply that carries one string under "Resultado", alongside the fields
 * ApiResponse defines.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.base.ApiResponse;

public final class MessageResponse extends ApiResponse {
   @Expose
   @SerializedName("Resultado")
   private String result;

   public MessageResponse(String result) {
      this.result = result;
   }

   public final String getResult() {
      return this.result;
   }

   public final void setResult(String result) {
      this.result = result;
   }
}
