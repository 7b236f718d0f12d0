/*
 * Holds the PersonRecord list from the "Resultado" JSON key; a setter lets callers replace it
 * after parsing.
 */
package pe.telbevio.modules.http.request.extra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.base.ApiResponse;

public class PersonListResponse extends ApiResponse {
  @Expose
  @SerializedName("Resultado")
  List<PersonRecord> results;

  /**
   * There is no empty-list default, so this returns null when unset.
   */
  public List<PersonRecord> getResults() {
    return results;
  }

  public void setResults(List<PersonRecord> results) {
    this.results = results;
  }
}
