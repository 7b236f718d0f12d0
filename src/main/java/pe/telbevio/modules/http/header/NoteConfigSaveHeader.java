/*
 * Request body for saving a note configuration. It holds a Conf string, UsrCr and MaqCr taken from
 * the user and mac arguments, a CalMan flag and a list of NoteHeader items under ObjListNotCur,
 * all on top of the base IdPerLog/TK pair.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NoteConfigSaveHeader extends BaseHeader {

  @SerializedName("Conf")
  String conf;

  @SerializedName("UsrCr")
  String usrCr;

  @SerializedName("MaqCr")
  String maqCr;

  @SerializedName("CalMan")
  boolean calMan;

  @SerializedName("ObjListNotCur")
  List<NoteHeader> objListNotCur;

  public NoteConfigSaveHeader(String idPerLog,
      String tk, String conf, String user, String mac, boolean calm, ArrayList arreglo) {

    super(idPerLog, tk);
    this.conf=conf;
    usrCr = user;
    maqCr = mac;
    calMan=calm;
    // The list is stored by reference, not copied, so later changes the caller makes to it show up
    // in this object.
    objListNotCur = arreglo;
    Log.d("HEADER", toString());
  }


  @Override
  public final String toString() {
    return "RegisterNoteSaveHeader{" +
            "\"IdPerLog\":\"" + IdPerLog + "\", " +
            "\"TK\":\"***\", " +
            "\"Conf\":\"" + conf + "\", " +
            "\"UsrCr\":\"" + usrCr + "\", " +
            "\"MaqCr\":\"" + maqCr + "\", " +
            "\"CalMan\":" + calMan + ", " +
            "\"ObjListNotCur\":" + objListNotCur +
            "}";
  }
}
