/*
 * Gson model for a reply whose "Resultado" is a JSON array read into a list of ProcedureDetails;
 * the getter returns that list itself, or null when the key is missing.
 */
package app.model2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.base.ApiResponse;

import java.util.ArrayList;

public final class RequirementsResponse extends ApiResponse {
   @Expose
   @SerializedName("Resultado")
   private ArrayList<ProcedureDetails> result;

   public RequirementsResponse(ArrayList<ProcedureDetails> result) {
      this.result = result;
   }

   public final ArrayList<ProcedureDetails> getResult() {
      return this.result;
   }

   public final void setResult(ArrayList<ProcedureDetails> result) {
      this.result = result;
   }
}
