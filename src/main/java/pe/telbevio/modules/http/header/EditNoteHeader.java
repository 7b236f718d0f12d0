/*
 * Request header for editing one note. It identifies the note through IdNot, IdProy, IdComp and
 * IdAluCicLec, and carries a numeric Not, a TipNot and a NotTex on top of the base IdPerLog/TK
 * pair. The constructor stores every value and then logs the result under the HEADER tag.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class EditNoteHeader extends BaseHeader {
  @SerializedName("IdNot")
  String idNot;

  @SerializedName("IdProy")
  String idProy;

  @SerializedName("IdComp")
  String idComp;

  @SerializedName("IdAluCicLec")
  String idAluCicLec;

  @SerializedName("TipNot")
  String tipNot;

  /**
   * Kept as a double, so toString prints it unquoted; for example, passing 15 is shown as 15.0.
   */
  @SerializedName("Not")
  double not;

  @SerializedName("NotTex")
  String notTex;

  public EditNoteHeader(
          String idPerlog, String tk,
          String idNot,
          String idProy,
          String idComp,
          String idAluCicLec,
          double not,
          String tipNot,
          String notTex
  ) {
    super(idPerlog, tk);
    this.idNot = idNot;
    this.idProy = idProy;
    this.idComp = idComp;
    this.idAluCicLec = idAluCicLec;
    this.tipNot = tipNot;
    this.not = not;
    this.notTex = notTex;
    Log.d("HEADER",toString());

  }

  @Override
  public final String toString() {
    return "CasEditNoteHeader{" +
            "\"IdNot\":\"" + idNot + "\", " +
            "\"IdProy\":\"" + idProy + "\", " +
            "\"IdComp\":\"" + idComp + "\", " +
            "\"IdAluCicLec\" :\"" + idAluCicLec + "\", " +
            "\"TipNot\":\"" + tipNot + "\", " +
            "\"Not\":" + not + ", " +
            "\"NotTex\":\"" + notTex + "\", " +
            "\"IdPerLog\":\"" + IdPerLog + "\", " +
            "\"TK\":\"***" +
            "\"}";
  }
}
