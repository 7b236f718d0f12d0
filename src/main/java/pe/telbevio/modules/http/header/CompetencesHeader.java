/*
 * Request header for one IdProy that adds IdProyCom to the base IdPerLog/TK pair and logs itself
 * when built.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class CompetencesHeader extends BaseHeader {
  @SerializedName("IdProy")
  String idProy;

  @SerializedName("IdProyCom")
  String idProyComp;

  public CompetencesHeader(
          String idPerlog, String tk,
          String idProyect
  ) {
    super(idPerlog, tk);
    this.idProy = idProyect;
    // IdProyCom has no constructor argument, so every instance is built with the fixed string "0".
    this.idProyComp="0";
    Log.d("HEADER",toString());
  }

  @Override
  public final String toString() {
    return "CasCompetencesHeader{" +
            "\"IdProy\":\"" + idProy + "\", " +
            "\"IdProyComp\":\"" + idProyComp + "\", " +
            "\"IdPerLog\":\"" + IdPerLog + "\", " +
            "\"TK\":\"***" +
            "\"}";
  }
}
