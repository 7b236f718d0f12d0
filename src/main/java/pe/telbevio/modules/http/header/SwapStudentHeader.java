/*
 * Request body pairing one IdProy and an int Tip with an ObjAlumno list of StudentHeader items, on
 * top of the base IdPerLog/TK pair, and logged under HEADER when built.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SwapStudentHeader extends BaseHeader {
  @SerializedName("IdProy")
  String idProy;

  @SerializedName("Tip")
  int tip;

  @SerializedName("ObjAlumno")
  List<StudentHeader> students;

  /**
   * The first argument, ck, is passed to the base as IdPerLog; the list is kept as given, not
   * copied.
   */
  public SwapStudentHeader(String ck, String tk, String idProy, int tip, ArrayList students) {
    super(ck, tk);
    this.idProy = idProy;
    this.tip = tip;
    this.students = students;
    Log.d("HEADER", toString());
  }

  @Override
  public final String toString() {
    return "CasSwapStudentIntoProjectHeader{" +
            "\"IdProy\":\"" + idProy + "\", " +
            "\"Tip\":" + tip + ", " +
            "\"ObjAlumno\":" + students + ", " +
            "\"IdPerLog\":\"" + IdPerLog + "\", " +
            "\"TK\":\"***" +
            "\"}";
  }
}
