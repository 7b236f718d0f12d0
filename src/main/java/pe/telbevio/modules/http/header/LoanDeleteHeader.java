package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

/** Body of /PrestamosReservas/Prestamo_Eliminar: the loan and its detail line, who deletes it and from which device. */
public final class LoanDeleteHeader extends BaseHeader {
    @SerializedName("IdPre")
    String idPre;
    @SerializedName("IdPreDet")
    String idPreDet;
    @SerializedName("CodUsu")
    String codUsu;
    @SerializedName("Maq")
    String maq;

    public LoanDeleteHeader(String idPre, String idPreDet, String codUsu, String maq, String idPerLog, String tk) {
        super(idPerLog, tk);
        this.idPre = idPre;
        this.idPreDet = idPreDet;
        this.codUsu = codUsu;
        this.maq = maq;
    }
}
