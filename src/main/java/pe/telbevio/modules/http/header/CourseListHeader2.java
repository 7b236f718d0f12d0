/*
 * Builds a request header from IdCurAsi, IdSec, IdTal and Url on top of the base IdPerLog/TK pair,
 * and logs itself under HEADER once every field is filled.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class CourseListHeader2 extends BaseHeader {
  @SerializedName("IdGesAca")
  String idGesAca="0";

  @SerializedName("IdCurAsi")
  String idCurAsi;

  @SerializedName("IdSec")
  String idSec;

  @SerializedName("IdTal")
  String idTal;

  @SerializedName("Url")
  String url;

  public CourseListHeader2(
          String idPerlog, String tk,
          String idCur, String idSec, String idTal,String url) {
    super(idPerlog, tk);

    // The idCur argument is stored under the IdCurAsi key.
    this.idCurAsi=idCur;
    this.idSec=idSec;
    this.idTal=idTal;
    this.url=url;

    Log.d("HEADER",toString());
  }

  @Override
  public final String toString() {
    return "MyCassListHeader{" +
            "\"IdGesAca\":\"" + idGesAca +
            "\", \"IdCurAsi\":\"" + idCurAsi +
            "\", \"IdSec\":\"" + idSec +
            "\", \"IdTal\":\"" + idTal +
            "\", \"Url\":\"" + url +
            "\", \"IdPerLog\":\"" + IdPerLog +
            "\", \"TK\":\"***" +
            "\"}";
  }
}
