package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

/**
 * Body of .../RegistrarAsignacion (subscribe to tomorrow's symptom sheet): login id, token, the
 * user who registers it (UsuCre), the device (MaqCre) and whom it is for: a child's enrolment
 * (IdAluCicLec) for families, the staff member's own id otherwise.
 */
public class AssignmentHeader extends BaseHeader {
    @SerializedName("UsuCre")
    String usuCre;
    @SerializedName("MaqCre")
    String maqCre;
    @SerializedName("IdAluCicLec")
    String idAluCicLec;

    public AssignmentHeader(String idPerLog, String tk, String usuCre, String maqCre, String idAluCicLec) {
        super(idPerLog, tk);
        this.usuCre = usuCre;
        this.maqCre = maqCre;
        this.idAluCicLec = idAluCicLec;
    }

    @Override
    public String toString() {
        return "AssignmentHeader{\"IdPerLog\":\"" + IdPerLog + "\", \"UsuCre\":\"" + usuCre
                + "\", \"MaqCre\":\"" + maqCre + "\", \"IdAluCicLec\":\"" + idAluCicLec + "\"}";
    }
}
