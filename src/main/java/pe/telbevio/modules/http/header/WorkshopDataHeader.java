/*
 * Request header with IdCicLec, IdFam, IdAluCicLec, IdAlu and Version strings and two ints,
 * IdPeriodo and NroPaso, added to the base IdPerLog/TK pair; it logs itself under HEADER once
 * every field is set.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class WorkshopDataHeader extends BaseHeader{

  @SerializedName("IdCicLec")
  String idCicLec;

  @SerializedName("IdFam")
  String idFam;

  @SerializedName("IdPeriodo")
  int idPeriod;

  @SerializedName("IdAluCicLec")
  String idAluCicLec;

  @SerializedName("NroPaso")
  int nPaso;

  @SerializedName("IdAlu")
  String idAlu;

  @SerializedName("Version")
  String version;

  /**
   * Mapping is by position: idc to IdCicLec, idf to IdFam, dido to IdPeriodo, dot to IdAluCicLec,
   * ido to IdAlu, nstep to NroPaso and vars to Version. Note that ido is the sixth argument but is
   * assigned after nstep.
   */
  public WorkshopDataHeader(String idPerlog, String tk,
                            String idc, String idf, int dido,
                            String dot, String ido, int nstep, String vars) {

    super(idPerlog, tk);

    idCicLec=idc;
    idFam=idf;
    idPeriod=dido;
    idAluCicLec=dot;
    nPaso=nstep;
    idAlu=ido;
    version=vars;

    Log.d("HEADER",toString());
  }


  @Override
  public final String toString() {
    return "WorkShopDataHeader{" +
            "\"IdPerLog\":\"" + IdPerLog + "\", " +
            "\"TK\":\"***\", " +
            "\"IdCicLec\":\"" + idCicLec + "\", " +
            "\"IdFam\":\"" + idFam + "\", " +
            "\"IdPeriodo\":" + idPeriod + ", " +
            "\"IdAluCicLec\":\"" + idAluCicLec + "\", " +
            "\"Version\":\"" + version + "\", " +
            "\"IdAlu\":\"" + idAlu + "\", " +
            "\"NroPaso\":" + nPaso +
            '}';
  }
}
