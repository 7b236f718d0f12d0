/*
 * Holds an optional boolean from "Resultado" and reads it as a lock flag that defaults to false.
 */
package pe.telbevio.modules.http.request.extra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.base.ApiResponse;

public final class LockResponse extends ApiResponse {
  @Expose
  @SerializedName("Resultado")
  private Boolean results;

  public final Boolean getResults() {
    return results;
  }

  /**
   * Only an explicit true locks; both null and false give false.
   */
  public final boolean isLock() {
    return results != null && results;
  }
}
