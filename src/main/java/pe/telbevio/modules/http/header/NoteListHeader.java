/*
 * Request header for listing notes, filtered by IdCicLec, IdComCur, IdCurAsi, IdAdm, IdGra, IdSec,
 * Perio and IdTal on top of the base IdPerLog/TK pair; the constructor copies each argument and
 * logs the result under HEADER.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class NoteListHeader extends BaseHeader{

  @SerializedName("IdComCur")
  String idComCur;

  @SerializedName("IdCurAsi")
  String idCurAsi;

  @SerializedName("IdCicLec")
  String idCicLec;

  @SerializedName("IdAdm")
  String idAdm;

  @SerializedName("IdGra")
  String idGra;

  @SerializedName("IdSec")
  String idSec;

  @SerializedName("Perio")
  String perio;

  @SerializedName("IdTal")
  String idTal;


  /**
   * Arguments map by position: idCic to IdCicLec, idComp to IdComCur, idca to IdCurAsi, idadm to
   * IdAdm, idg to IdGra, ids to IdSec, per to Perio and idt to IdTal. Because all are Strings,
   * swapping two of them still compiles but fills the wrong keys.
   */
  public NoteListHeader(String idPerlog, String tk,
                        String idCic, String idComp, String idca,
                        String idadm, String idg, String ids,
                        String per, String idt) {

    super(idPerlog, tk);
    idCicLec=idCic;
    idComCur=idComp;
    idCurAsi=idca;
    idAdm=idadm;
    idGra=idg;
    idSec=ids;
    perio=per;
    idTal=idt;
    Log.d("HEADER",toString());
  }

  @Override
  public final String toString() {
    return "RegisterNoteListHeader{" +
            " \"IdPerLog\":\"" + IdPerLog + "\", " +
            "\"TK\":\"***\", " +
            "\"IdCicLec\":\"" + idCicLec + "\", " +
            "\"IdComCur\":\"" + idComCur + "\", " +
            "\"IdCurAsi\":\"" + idCurAsi + "\", " +
            "\"IdAdm\":\"" + idAdm + "\", " +
            "\"IdGra\":\"" + idGra + "\", " +
            "\"IdSec\":\"" + idSec + "\", " +
            "\"Perio\":\"" + perio + "\", " +
            "\"IdTal\":\"" + idTal +
            "\"}";
  }
}
