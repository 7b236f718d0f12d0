/*
 * Holds the Student2 list from "Resultado"; sorting it uses Student2's null-first alu order.
 */
package pe.telbevio.modules.http.request.extra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.base.ApiResponse;

public class StudentListResponse extends ApiResponse {
 @Expose
 @SerializedName("Resultado")
 List<Student2> results;

 public List<Student2> getResults() {
  return results;
 }
}
