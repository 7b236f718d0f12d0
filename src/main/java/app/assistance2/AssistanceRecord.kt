/*
 * Holds one assistance record as Gson reads it from the API's JSON keys, with every constructor
 * field exposed and renamed. Records sort by des, ignoring case and surrounding whitespace.
 * getStatus derives a RequestStatus from the registration flags and the comFin text.
 * toAssistanceTeacher and toNewInstance turn the row into an AssistanceStudentTeacher or a
 * detached copy.
 */
package app.assistance2

import app.messages.RequestStatus
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import pe.telbevio.tools.constructors.assistance.AssistanceStudentTeacher

data class AssistanceRecord(
		@field:Expose
		@field:SerializedName("IdAsi")
		var idAsi: String,
		@field:Expose
		@field:SerializedName("IdAsiTip")
		var idAsiTip: String,
		@field:Expose
		@field:SerializedName("IdAsiMot")
		var idAsiMot: String,
		@field:Expose
		@field:SerializedName("IdAsiPerm")
		var idAsiPerm: String,
		@field:Expose
		@field:SerializedName("IdAlu")
		var idAlu: String,
		@field:Expose @field:SerializedName("IdAluCicLec") var idAluCicLec: String,
		@field:Expose @field:SerializedName("TipAsi") var tipAsi: String,
		@field:Expose @field:SerializedName("TipAsiDes") var tipAsiDes: String,
		@field:Expose @field:SerializedName("MotDes") var motDes: String,
		@field:Expose
		@field:SerializedName("ObsJus") var obsJust: String,
		@field:Expose @field:SerializedName("FecAsi") var fecAsi: String,
		@field:Expose @field:SerializedName("Des") var des: String,
		@field:Expose @field:SerializedName("Cod") var cod: String,
		@field:Expose @field:SerializedName("GraSec") var graSec: String,
		@field:Expose @field:SerializedName("Sex") var sex: String,
		@field:Expose @field:SerializedName("Cur") var cur: String,
		@field:Expose @field:SerializedName("NumOrd") var numOrd: Int,
		@field:Expose @field:SerializedName("EsRegPad") var isRegPad: Boolean,
		@field:Expose @field:SerializedName("ComFin") var comFin: String,
		@field:Expose @field:SerializedName("EsRegApr") var isRegApr: Boolean,
		@field:Expose @field:SerializedName("EsRegAutApr") var isRegAutApr: Boolean,
		@field:Expose @field:SerializedName("EsRegAdj") var isRegAdj: Boolean
) : Comparable<AssistanceRecord> {

	// Declared in the body, not the constructor, so this field and idTipAsiSaved are left out of
	// equals, hashCode, copy and the data-class component functions, and carry no @Expose mark.
	var saved = false
	var idTipAsiSaved = ""

	override fun compareTo(other: AssistanceRecord): Int {
		// Both sides are trimmed and lowercased, so " ana" and "ANA" compare as 0; the differing
		// call order gives the same result.
		return des.lowercase().trim().compareTo(other.des.trim().lowercase())
	}

	// Branches are tried in order and the first match wins. With isRegPad false and
	// idTipAsiPermiso "_PERMISO", the first branch is skipped; then with isRegApr false, a comFin
	// of " " (blank after trimming) gives pen_aprobar, while "No" gives denegado.
	fun getStatus(idTipAsiPermiso: String): RequestStatus{
		return when {
			!isRegPad && idTipAsiPermiso != "_PERMISO" -> RequestStatus.pen_justificar
			// Trimming with it <= ' ' strips control characters as well as spaces.
			!isRegApr && comFin.trim { it <= ' ' }.isNotEmpty() -> RequestStatus.denegado
			isRegApr -> RequestStatus.aprobado
			else -> when (comFin.trim { it <= ' ' }.isEmpty()) {
				true -> RequestStatus.pen_aprobar
				else -> RequestStatus.error
			}
		}
	}

	fun toAssistanceTeacher(): AssistanceStudentTeacher {
		// Arguments are passed by position, so their order must match that constructor; three
		// slots get empty strings.
		return AssistanceStudentTeacher(idAsi, idAluCicLec, idAsiMot, idAsiTip, des, "", cod, "", "", isRegPad, isRegAutApr, isRegApr, comFin)
	}

	/**
	 * Creates a copy of this item.
	 */
	fun toNewInstance(): AssistanceRecord {
		// Only constructor fields are passed, so the copy starts with saved false and
		// idTipAsiSaved "".
		return AssistanceRecord(
				idAsi = idAsi,
				idAsiTip = idAsiTip,
				idAsiMot = idAsiMot,
				idAsiPerm = idAsiPerm,
				idAlu = idAlu,
				idAluCicLec = idAluCicLec,
				tipAsi = tipAsi,
				tipAsiDes = tipAsiDes,
				motDes = motDes,
				obsJust = obsJust,
				fecAsi = fecAsi,
				des = des,
				cod = cod,
				graSec = graSec,
				sex = sex,
				cur = cur,
				numOrd = numOrd,
				isRegPad = isRegPad,
				comFin = comFin,
				isRegApr = isRegApr,
				isRegAutApr = isRegAutApr,
				isRegAdj = isRegAdj
		)
	}

	override fun toString(): String {
		// Lists every constructor property but not saved or idTipAsiSaved.
		return "AssistanceManualList(idAsi=$idAsi, " +
				"idAsiTip=$idAsiTip, " +
				"idAsiMot=$idAsiMot, " +
				"idAsiPerm=$idAsiPerm, " +
				"idAlu=$idAlu, " +
				"idAluCicLec=$idAluCicLec, " +
				"tipAsi=$tipAsi, " +
				"tipAsiDes=$tipAsiDes, " +
				"motDes=$motDes, " +
				"obsJust=$obsJust, " +
				"fecAsi=$fecAsi, " +
				"des=$des, " +
				"cod=$cod, " +
				"graSec=$graSec, " +
				"sex=$sex, " +
				"cur=$cur, " +
				"numOrd=$numOrd, " +
				"isRegPad=$isRegPad, " +
				"comFin=$comFin, " +
				"isRegApr=$isRegApr, " +
				"isRegAutApr=$isRegAutApr, " +
				"isRegAdj=$isRegAdj)"
	}

}
