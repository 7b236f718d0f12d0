/*
 * Request header with the same five string fields and keys as BusPageHeader (IdCicLec, Pag,
 * FecIni, FecFin, Bus) on top of the base id/token pair. The constructor stores its arguments
 * unchanged, and no value is validated.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class BusReportHeader extends BaseHeader {

    /**
     * The parameter idCicLe is stored in idCicLec. The base id and token are the last two
     * arguments, although they are handed to super first.
     */
    public BusReportHeader(String idCicLe, String pag, String fecIni, String fecFin, String bus, String idPerLog, String tk) {
        super(idPerLog, tk);
        this.idCicLec = idCicLe;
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
        // Writes the same brace-less, indented key/value text as BusPageHeader, including the
        // stored token. A null field appears as the text null.
        StringBuilder builder = new StringBuilder("\n            \"IdCicLec\":\"").append(idCicLec).append("\",\n            \"Pag\":\"").append(pag).append("\",\n            \"FecIni\":\"");
        builder.append(fecIni).append("\",\n            \"FecFin\":\"").append(fecFin).append("\",\n            \"Bus\":\"");
        builder.append(bus).append("\",\n            \"IdPerLog\":\"").append(idPerLog).append("\",\n            \"TK\":\"");
        return builder.append(tk).append("\",\n        ").toString();
    }

}
