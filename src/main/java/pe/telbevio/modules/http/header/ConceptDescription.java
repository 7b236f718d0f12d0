/*
 * Plain data item holding one ConDes text with the IdConDes, IdCurAsi, IdComCur and IdAluCicLec
 * values it belongs to; NoteSaveHeader sends a list of these as ObjListNotCur.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public class ConceptDescription {
  @SerializedName("IdConDes")
  String idConDes;

  @SerializedName("IdCurAsi")
  String idCurAsi;

  @SerializedName("IdComCur")
  String idComCur;

  @SerializedName("IdAluCicLec")
  String idAluCicLec;

  @SerializedName("ConDes")
  String conDes;

  /**
   * Arguments are stored by position: the first becomes IdConDes, the second IdCurAsi, the fourth
   * IdAluCicLec and the fifth ConDes.
   */
  public ConceptDescription(String icon, String idasi, String idComCur, String idAg, String condes) {
    this.idConDes=icon;
    this.idCurAsi=idasi;
    this.idComCur=idComCur;
    this.idAluCicLec=idAg;
    this.conDes=condes;
  }

  @Override
  public final String toString() {
    return "{" +
            "\"IdConDes\":\"" + idConDes + "\", " +
            "\"IdCurAsi\":\"" + idCurAsi + "\", " +
            "\"IdComCur\":\"" + idComCur + "\", " +
            "\"IdAluCicLec\":\"" + idAluCicLec + "\", " +
            "\"ConDes\":\"" + conDes +
            "\"}";
  }
}
