package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the parts desk's kinship request (MesaDePartes/Obtener_Parentesco): the school year, the
 * applicant's kinship code (NomAtrInt, "_PADRE" or "_MADRE") and the child's enrollment, with the
 * BaseHeader credentials.
 */
public final class KinshipHeader extends BaseHeader {

    @SerializedName("IdCicLec")
    private String idCicLec;
    @SerializedName("NomAtrInt")
    private String nomAtrInt;
    @SerializedName("IdAluCicLec")
    private String idAluCicLec;

    public KinshipHeader(String idCicLec, String nomAtrInt, String idAluCicLec, String intIdPerLog, String strTK) {
        super(intIdPerLog, strTK);
        this.idCicLec = idCicLec;
        this.nomAtrInt = nomAtrInt;
        this.idAluCicLec = idAluCicLec;
    }

    @Override
    public String toString() {
        return "\n            \"IdCicLec\":\"" + idCicLec + "\",\n"
                + "            \"NomAtrInt\":\"" + nomAtrInt + "\",\n"
                + "            \"IdAluCicLec\":\"" + idAluCicLec + "\",\n"
                + "            \"IdPerLog\":\"" + IdPerLog + "\",\n        ";
    }
}
