/*
 * Bundles the IdAluCicLec value with the IdPerLog and TK values held by BaseHeader into one
 * request header, and logs a multi-line dump of itself under the HEADER tag as soon as it is
 * built.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public final class AdmStudentHeader extends BaseHeader {
	@SerializedName("IdAluCicLec")
	private final String idAluCicLec;

	public AdmStudentHeader(String idAluCicLec, String IdPerLog, String TK) {
		super(IdPerLog, TK);
		this.idAluCicLec = idAluCicLec;
		Log.d("HEADER", toString());
	}

	@Override
	public final String toString() {
		// The token is written as *** so the TK value never reaches the log.
		return "\n                            UtilsAdmStudent{\n                                   \"IdAluCicLec\" : \"" + this.idAluCicLec
				+ "\",\n                                   \"IdPerLog\" : \"" + this.IdPerLog
				+ "\",\n                                   \"TK\" : \"***"
				+ "\"\n                            }\n                     ";
	}
}
