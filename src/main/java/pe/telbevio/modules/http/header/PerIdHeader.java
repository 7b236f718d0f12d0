/*
 * Request header with a single IdPer value next to BaseHeader's IdPerLog and TK. It carries the
 * same payload as DataPerHeader, but its constructor takes the arguments in a different order.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class PerIdHeader extends BaseHeader{

    @SerializedName("IdPer")
    private String idPer;

    /**
     * idPer comes first, then IdPerLog and TK.
     */
    public PerIdHeader(String idPer, String IdPerLog, String TK) {
        super(IdPerLog, TK);
        this.idPer = idPer;
    }

	@Override
	public final String toString() {
		// Renders the three keys as bare lines without braces, each line ending in a comma.
		return new StringBuilder("\n            ")
        .append("\"IdPer\":\"").append(idPer).append("\",\n            ")
        .append("\"IdPerLog\":\"").append(IdPerLog).append("\",\n            ")
        .append("\"TK\":\"").append(TK).append("\",\n        ")
        .toString();
	}
}
