/*
 * Gson model for an API reply whose "Resultado" value is a single string, on top of the fields
 * ApiResponse carries.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.base.ApiResponse;

public final class CodeResponse extends ApiResponse {
   @Expose
   @SerializedName("Resultado")
   private String result;

   public CodeResponse(String result) {
      this.result = result;
   }

   public final String getResult() {
      return this.result;
   }

   public final void setResult(String result) {
      this.result = result;
   }
}
