/*
 * Request header that adds five string fields, sent by Gson under the keys IdCicLec, Pag, FecIni,
 * FecFin and Bus, to the base id/token pair. The constructor only stores its arguments and checks
 * or converts none of them.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class BusPageHeader extends BaseHeader {

    /**
     * The base id and token come last here but go to super first, so callers must pass them after
     * the five header fields.
     */
    public BusPageHeader(String idCicLec, String pag, String fecIni, String fecFin, String bus, String idPerLog, String tk) {
        super(idPerLog, tk);
        this.idCicLec = idCicLec;
        this.pag = pag;
        this.fecIni = fecIni;
        this.fecFin = fecFin;
        this.bus = bus;
    }
    @SerializedName("IdCicLec")
    private String idCicLec;
    @SerializedName("Pag")
    private String pag;
    @SerializedName("FecIni")
    private String fecIni;
    @SerializedName("FecFin")
    private String fecFin;
    @SerializedName("Bus")
    private String bus;

    @Override
    public String toString() {
        String idCicLec = this.idCicLec;
        String pag = this.pag;
        String fecIni = this.fecIni;
        String fecFin = this.fecFin;
        String bus = this.bus;
        String idPerLog = IdPerLog;
        String tk = TK;
        // Builds indented key/value lines with no surrounding braces, reading IdPerLog and TK
        // straight from the inherited fields. Each value is appended as it is, so a null field
        // shows as the text null.
        StringBuilder builder = new StringBuilder("\n            \"IdCicLec\":\"").append(idCicLec).append("\",\n            \"Pag\":\"").append(pag).append("\",\n            \"FecIni\":\"");
        builder.append(fecIni).append("\",\n            \"FecFin\":\"").append(fecFin).append("\",\n            \"Bus\":\"");
        builder.append(bus).append("\",\n            \"IdPerLog\":\"").append(idPerLog).append("\",\n            \"TK\":\"");
        return builder.append(tk).append("\",\n        ").toString();
    }

}
