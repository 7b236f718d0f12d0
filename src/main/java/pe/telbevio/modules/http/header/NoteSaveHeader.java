/*
 * Request body for saving notes: UsrCr, MaqCr and a list of ConceptDescription items under
 * ObjListNotCur, added to the base IdPerLog/TK pair and logged on construction.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class NoteSaveHeader extends BaseHeader{

  @SerializedName("UsrCr")
  String usrCr;

  @SerializedName("MaqCr")
  String maqCr;

  @SerializedName("ObjListNotCur")
  List<ConceptDescription> objListNotCur;


  public NoteSaveHeader(ArrayList array, String idPerLog, String tk, String user, String mac){
    super(idPerLog, tk);
    usrCr =user;
    maqCr =mac;
    objListNotCur=array;
    Log.d("HEADER",toString());
  }


  @Override
  public final String toString() {
    // The list prints through its own toString; an ArrayList shows as [{...}, {...}] built from
    // each ConceptDescription's text, or as null when no list is present.
    return "RegisterNoteSaveHeader{" +
            "\"IdPerLog\":\"" + IdPerLog + "\", " +
            "\"TK\":\"***\", " +
            "\"UsrCr\":\"" + usrCr + "\", " +
            "\"MaqCr\":\"" + maqCr + "\", " +
            "\"ObjListNotCur\":" + objListNotCur +
            "}";
  }
}
