package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

/** Body of /Counter/Actualizar_FechaSalida: the visit whose exit time is set now, and who sets it. */
public final class CounterExitHeader extends BaseHeader {
    @SerializedName("IdCou")
    String idCou;

    public CounterExitHeader(String idCou, String idPerLog, String tk) {
        super(idPerLog, tk);
        this.idCou = idCou;
    }

    @Override
    public String toString() {
        return "CounterExitHeader{IdCou=" + idCou + "}";
    }
}
