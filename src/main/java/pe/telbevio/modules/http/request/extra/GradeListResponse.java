/*
 * Holds the Grade2 list from the "Resultado" key; sorting it uses Grade2's ascending graDCN order.
 */
package pe.telbevio.modules.http.request.extra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.base.ApiResponse;

public class GradeListResponse extends ApiResponse {
 @SerializedName("Resultado")
 @Expose
 ArrayList<Grade2> results;

 public ArrayList<Grade2> getResults() {
  return results;
 }
}
