/*
 * Holds an optional boolean read from the "Resultado" JSON key and treats it as a change flag that
 * defaults to true.
 */
package pe.telbevio.modules.http.request.extra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.base.ApiResponse;

public final class ChangeResponse extends ApiResponse {
  @Expose
  @SerializedName("Resultado")
  private Boolean results;

  public final Boolean getResults() {
    return results;
  }

  /**
   * A missing value counts as true, so only an explicit false returns false.
   */
  public final boolean isChange() {
    return results == null || results;
  }
}
