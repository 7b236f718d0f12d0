/*
 * Holds the Period list read from the "Resultado" JSON key, with a getter but no setter.
 */
package pe.telbevio.modules.http.request.extra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.base.ApiResponse;
import pe.telbevio.tools.constructors.Period;

public class PeriodResponse extends ApiResponse {
  @Expose
  @SerializedName("Resultado")
  List<Period> results;

  /**
   * Returns the stored list itself, or null if Gson never set it.
   */
  public List<Period> getResults() {
    return results;
  }

}
