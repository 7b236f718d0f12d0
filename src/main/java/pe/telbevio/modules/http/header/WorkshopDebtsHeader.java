/*
 * Adds a single IdAlu, taken from the ido argument, to the base IdPerLog/TK pair and logs the
 * result under HEADER, with the token printed as ***.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class WorkshopDebtsHeader extends BaseHeader{

  @SerializedName("IdAlu")
  String idAlu;

  public WorkshopDebtsHeader(String idPerlog, String tk, String ido) {

    super(idPerlog, tk);
    idAlu=ido;

    Log.d("HEADER",toString());
  }


  @Override
  public final String toString() {
    return "WorkShopDebtsHeader{" +
            "\"IdPerLog\":\"" + IdPerLog + "\", " +
            "\"TK\":\"***\", " +
            "\"IdAlu\":\"" + idAlu +
            "\"}";
  }
}
