/*
 * Request header keyed by IdAlu, IdCicLec and IdProy plus the base IdPerLog/TK pair; it logs
 * itself under the CasListProjectNote tag when built.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class ProjectNoteListHeader extends BaseHeader {

  @SerializedName("IdAlu")
  String idAlu;

  @SerializedName("IdCicLec")
  String idCicLec;

  @SerializedName("IdProy")
  String idProject;


  /**
   * Arguments are stored in order: ida as IdAlu, idc as IdCicLec and idp as IdProy.
   */
  public ProjectNoteListHeader(String idPerlog, String tk, String ida, String idc, String idp) {
    super(idPerlog, tk);

    idAlu=ida;
    idCicLec=idc;
    idProject=idp;

    Log.d("CasListProjectNote",toString());
  }

  @Override
  public final String toString() {
    return "CasListProjectNoteHeader{" +
            "\"IdAlu\":\"" + idAlu + "\", " +
            "\"IdCicLec\":\"" + idCicLec + "\", " +
            "\"IdProy\":\"" + idProject + "\", " +
            "\"IdPerLog\":\"" + IdPerLog + "\", " +
            "\"TK\":\"***" +
            "\"}";
  }

}
