/*
 * Adds IdAluCicLec and IdCicLec to the base IdPerLog/TK header and logs the filled-in object under
 * HEADER, with the token shown only as ***.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class FormatCartHeader extends BaseHeader {
  @SerializedName("IdAluCicLec")
  String idAluCicLec;

  @SerializedName("IdCicLec")
  String idCicLec;

  /**
   * Mind the argument order: IdAluCicLec comes before IdCicLec.
   */
  public FormatCartHeader(String idPerlog, String tk, String idAluCicLec, String idCicLec) {
    super(idPerlog, tk);
    this.idAluCicLec = idAluCicLec;
    this.idCicLec = idCicLec;
    Log.d("HEADER",toString());
  }

  @Override
  public final String toString() {
    return "FormatCartHeader{" +
            "\"IdPerLog\":\"" + IdPerLog + "\", " +
            "\"TK\":\"***\", " +
            "\"IdAluCicLec\":\"" + idAluCicLec + "\", " +
            "\"IdCicLec\":\"" + idCicLec +
            "\"}";
  }
}
