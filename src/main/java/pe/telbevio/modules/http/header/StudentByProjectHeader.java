/*
 * Adds a single IdProy to the base IdPerLog/TK pair and logs the result under HEADER, with the
 * token printed as ***.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class StudentByProjectHeader extends BaseHeader {

  @SerializedName("IdProy")
  String idProy;

  public StudentByProjectHeader(String idPerlog, String tk, String idProy) {

    super(idPerlog, tk);
    // Assigned before the log call, so the dump shows the real IdProy.
    this.idProy=idProy;
    Log.d("HEADER",toString());
  }

  @Override
  public final String toString() {
    return "CasListStudentByProjectHeader{" +
            "\"IdProy\":\"" + idProy + "\", " +
            "\"IdPerLog\":\"" + IdPerLog + "\", " +
            "\"TK\":\"***" +
            "\"}";
  }
}
