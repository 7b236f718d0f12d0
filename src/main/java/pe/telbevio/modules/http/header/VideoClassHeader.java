/*
 * Request header carrying IdCicLec, IdCurAsi and IdSec on top of the base IdPerLog/TK pair. It
 * logs at info level under the lowercase header tag, so a filter on HEADER at debug level will not
 * show it.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class VideoClassHeader extends BaseHeader {
  @SerializedName("IdCicLec")
  String idCicLec;

  @SerializedName("IdCurAsi")
  String idCurAsi;

  @SerializedName("IdSec")
  String idSec;

  /**
   * All three ids are Strings taken in the same order as the fields.
   */
  public VideoClassHeader(
          String idPerlog,String tk,
          String idCicLec,
          String idCurAsi,
          String idSec) {
    super(idPerlog,tk);
    this.idCicLec = idCicLec;
    this.idCurAsi = idCurAsi;
    this.idSec = idSec;
    Log.i("header",toString());

  }

  @Override
  public final String toString() {
    return "AssistanceTypeVideoClassHeader{" +
            "\"IdCicLec\":\"" + idCicLec + "\", " +
            "\"IdCurAsi\":\"" + idCurAsi + "\", " +
            "\"IdSec\":\"" + idSec + "\", " +
            "\"IdPerLog\":\"" + IdPerLog + "\", " +
            "\"TK\":\"***" +
            "\"}";
  }
}
