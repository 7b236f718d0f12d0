/*
 * Request header for IdPer and IdCicLec on top of the base IdPerLog/TK pair; the constructor logs
 * it under HEADER after both fields are set.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class TeacherProjectHeader extends BaseHeader{

  /**
   * The idPer argument goes straight into IdPer, unlike ProjectListHeader, which keeps that key in
   * a field named idAlu.
   */
  @SerializedName("IdPer")
  String idPer;

  @SerializedName("IdCicLec")
  String idCicLec;

  public TeacherProjectHeader(String idPerlog, String tk, String idPer, String idCicLec) {
    super(idPerlog, tk);
    this.idPer = idPer;
    this.idCicLec = idCicLec;
    Log.d("HEADER",toString());

  }

  @Override
  public final String toString() {
    return "CasListProjectTeacherHeader{" +
            "\"IdPer\":\"" + idPer + "\", " +
            "\"IdCicLec\":\"" + idCicLec + "\", " +
            "\"IdPerLog\":\"" + IdPerLog + "\", " +
            "\"TK\":\"***" +
            "'}";
  }
}
