/*
 * Describes one identity document type that Gson fills from keys such as "IdTipDocIde" and
 * "NroDig", with each value exposed through a getter and no setters.
 */
package pe.telbevio.modules.http.request.extra;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DocumentIdType {
  @Expose
  @SerializedName("IdTipDocIde")
  private final String idTipDocIde;
  @Expose
  @SerializedName("Des")
  private final String des;
  @Expose
  @SerializedName("NroDig")
  private final int numDig;
  @Expose
  @SerializedName("EsJur")
  private final boolean isJur;
  @Expose
  @SerializedName("EsNum")
  private final boolean isNum;

  /**
   * Sets only the id and description; the digit count stays 0 and both flags stay false, so an
   * instance built here never reports them.
   */
  public DocumentIdType(String idTipDocIde, String des) {
    this.idTipDocIde = idTipDocIde;
    this.des = des;
    numDig = 0;
    isJur = false;
    isNum = false;
  }

  public String getDes() {
    return des;
  }

  public String getIdTipDocIde() {
    return idTipDocIde;
  }

  public int getNumDig() {
    return numDig;
  }

  public boolean isJur() {
    return isJur;
  }

  public boolean isNum() {
    return isNum;
  }
}
