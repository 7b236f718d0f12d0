/*
 * Filter header whose own fields are final. IdCicLec and TipEst come from the caller, IdEstAlu is
 * fixed, and the base supplies IdPerLog and TK. The constructor logs a multi-line dump under
 * HEADER.
 */
package pe.telbevio.modules.http.header;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

public final class StudentFilterHeader extends BaseHeader {
	@SerializedName("IdCicLec")
	private final String idCicLec;

	
	@SerializedName("IdEstAlu")
	private final String idEstAlu;

	
	@SerializedName("TipEst")
	private final String tipEst;

	/**
	 * Unlike most headers here, IdPerLog and TK come last, after IdCicLec and TipEst.
	 */
	public StudentFilterHeader(String idCicLec, String tipEst, String idPerLog, String TK) {
		super(idPerLog, TK);
		this.idCicLec = idCicLec;
		// This is not a parameter, so every instance filters with "_TODOS".
		this.idEstAlu = "_TODOS";
		this.tipEst = tipEst;
		Log.d("HEADER", this.toString());
	}

	@Override
	public final String toString() {
		return "\n                            UtilsAdmStudent{\n                                   \"IdCicLec\" : \"" + this.idCicLec
				+ "\",\n                                   \"IdEstAlu\" : \"" + this.idEstAlu
				+ "\",\n                                    \"TipEst\" : \"" + this.tipEst
				+ "\",\n                                   \"IdPerLog\" : \"" + this.IdPerLog
				+ "\",\n                                   \"TK\" : \"***"
				+ "\"\n                            }\n                     ";
	}
}
