/*
 * Request header carrying IdEtaUniDid, IdAlu and IdCicLec on top of the base IdPerLog/TK pair,
 * logged under HEADER as soon as the fields are set.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public class PublicationsHeader extends BaseHeader {

  @SerializedName("IdEtaUniDid")
  String idEtaUniDid;

  @SerializedName("IdAlu")
  String idAlu;

  @SerializedName("IdCicLec")
  String idCicLec;


  /**
   * Mapping is by position: did to IdEtaUniDid, ids to IdAlu and idc to IdCicLec; the argument
   * names do not follow the keys.
   */
  public PublicationsHeader(String idPerlog, String tk, String did, String ids,String idc) {

    super(idPerlog, tk);
    this.idEtaUniDid=did;
    this.idAlu=ids;
    this.idCicLec=idc;

    Log.d("HEADER",toString());

  }

  @Override
  public final String toString() {
    return "MyCassPublicationsHeader{" +
            "\"IdEtaUniDid\":\"" + idEtaUniDid + "\", " +
            "\"IdAlu\":\"" + idAlu + "\", " +
            "\"IdCicLec\":\"" + idCicLec + "\", "+
            "\"IdPerLog\":\"" + IdPerLog + "\", " +
            "\"TK\":\"***" +
            "\"}";
  }





}
