/*
 * Request header that sends IdCicLec, Par and IdAluCicLec together with BaseHeader's IdPerLog and
 * TK. The fields are set once in the constructor, and Gson maps them to the annotated keys.
 */
package pe.telbevio.modules.http.header;

import com.google.gson.annotations.SerializedName;

public final class CourseParHeader extends BaseHeader{
	
    @SerializedName("IdCicLec")
    private String idCicLec;

    @SerializedName("Par")
    private String par;

    @SerializedName("IdAluCicLec")
    private String idAluCicLec;

	/**
	 * The three own values come first, then the login person id and the token for the superclass.
	 */
	public CourseParHeader(String idCicLec, String par, String idAluCicLec,
			String IdPerLog, String TK) {

		super(IdPerLog, TK);
        this.idCicLec = idCicLec;
        this.par = par;
        this.idAluCicLec = idAluCicLec;

    }

	@Override
	public final String toString() {
		// Produces bare key-value lines without surrounding braces, each ending in a comma and a
		// newline, for example "Par":"x", followed by the next key.
		return new StringBuilder("\n            ")
        .append("\"IdCicLec\":\"").append(idCicLec).append("\",").append("\n            ")
        .append("\"Par\":\"").append(par).append("\",").append("\n            ")
        .append("\"IdAluCicLec\":\"").append(idAluCicLec).append("\",").append("\n            ")
        .append("\"IdPerLog\":\"").append(IdPerLog).append("\",").append("\n            ")
        .append("\"TK\":\"").append(TK).append("\",").append("\n        ")
        .toString();
	}
}
