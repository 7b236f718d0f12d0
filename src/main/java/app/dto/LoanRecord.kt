/*
 * Holds one loan as Gson decodes it from short JSON keys, including person and copy fields,
 * sanction data and the nested PrestamoDetalle array of loan items. Dates stay as unparsed
 * strings, and every property defaults to null, so missing keys remain null.
 */
package app.dto

import com.google.gson.annotations.SerializedName

/**
 * Some property names differ from their JSON keys; for example, FecProDev fills fecPrpDev and
 * PrestamoDetalle fills books. A property can be renamed without breaking parsing only while its
 * annotation keeps the key.
 */
class LoanRecord(
    @SerializedName("FecPre")
    var fecPre: String? = null,

    @SerializedName("FecProDev")
    var fecPrpDev: String? = null,

    @SerializedName("IdGru")
    var idGru: Int? = null,

    @SerializedName("IdPer")
    var idPer: String? = null,

    @SerializedName("IdPre")
    var idPre: String? = null,

    @SerializedName("IdPreDet")
    var idPreDet: String? = null,

    @SerializedName("ObsPre")
    var obsPre: String? = null,

    @SerializedName("NumIng")
    var numIng: String? = null,

    @SerializedName("NumEje")
    var numEje: String? = null,

    @SerializedName("CodPer")
    var codPer: String? = null,

    @SerializedName("NomPer")
    var nomPer: String? = null,

    @SerializedName("NGS")
    var ngs: String? = null,

    @SerializedName("Tit")
    var tit: String? = null,

    @SerializedName("San")
    var san: Boolean? = null,

    @SerializedName("FlaCon")
    var flaCon: String? = null,

    @SerializedName("FecIniSan")
    var fecIniSan: String? = null,

    @SerializedName("FecDev")
    var fecDev: String? = null,

    @SerializedName("PrestamoDetalle")
    var books: ArrayList<LoanItem>? = null
)
