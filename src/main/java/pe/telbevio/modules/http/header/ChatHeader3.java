/*
 * Extends the base IdPerLog/TK header with IdCicLec and IdAlu, and logs itself under the HEADER
 * tag on construction.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class ChatHeader3 extends BaseHeader{

  @SerializedName("IdCicLec")
  String idCicLec;

  @SerializedName("IdAlu")
  String idAlu;

  public ChatHeader3(String idPerlog, String tk, String idCicLec, String idAlu) {
    super(idPerlog, tk);
    this.idCicLec = idCicLec;
    this.idAlu = idAlu;

    // Runs after both fields are assigned, so the logged text shows the real values rather than
    // null.
    Log.d("HEADER",toString());

  }

  @Override
  public final String toString() {
    return "ChatHeader{" +
            "\"IdPerLog\":\"" + IdPerLog + "\", " +
            "\"TK\":\"***\", " +
            "\"IdCicLec\":\"" + idCicLec + "\", " +
            "\"IdAlu\":\"" + idAlu +
            "\"}";
  }


}
