/*
 * Holds a ResponsibleItem list from the "Resultado" JSON key, with one getter that tolerates null
 * and one that returns the raw field.
 */
package pe.telbevio.modules.http.request.extra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import app.base.ApiResponse;

public final class ItemListResponse extends ApiResponse {
  @Expose
  @SerializedName("Resultado")
  private ArrayList<ResponsibleItem> results;

  /**
   * When the field is null, a new empty list is returned on each call and is not stored, so
   * anything added to it is lost.
   */
  public final ArrayList<ResponsibleItem> getResult() {
    return results == null ? new ArrayList<>() : results;
  }

  public final ArrayList<ResponsibleItem> getResults() {
    return results;
  }
}
