/*
 * Carries the IdCicLec and CodAlu values alongside the IdPerLog and TK held by BaseHeader, and
 * Gson serializes each field under its SerializedName key. toString renders the same four keys as
 * multi-line, JSON-like text.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class CicLecAluHeader extends BaseHeader{
    @SerializedName("IdCicLec")
    private String idCicLec;

    @SerializedName("CodAlu")
    private String codAlu;

    /**
     * The two own values come first, then IdPerLog and TK, which go to the superclass constructor.
     */
    public CicLecAluHeader(String idCicLec, String codAlu, String IdPerLog, String TK) {
        super(IdPerLog, TK);
        this.idCicLec = idCicLec;
        this.codAlu = codAlu;
    }

	@Override
	public final String toString() {
		// Values are appended as they are, so a null field prints as the text null inside quotes.
		return new StringBuilder("{\n                 ")
        .append("\"IdCicLec\":\"").append(idCicLec).append("\",\n                 ")
        .append("\"CodAlu\":\"").append(codAlu).append("\",\n                  ")
        .append("\"IdPerLog\":\"").append(IdPerLog).append("\",\n                  ")
        .append("\"TK\":\"").append(TK).append("\",\n                 ")
        .append("}\n                \n            ")
        .toString();
	}
}
