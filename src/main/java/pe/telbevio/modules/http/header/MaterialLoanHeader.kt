/*
 * Takes twelve constructor values: ten go into fields that Gson writes under their @SerializedName
 * keys, and idPerLog and tk go to BaseHeader.
 */
package pe.telbevio.modules.http.header

import com.google.gson.annotations.SerializedName

class MaterialLoanHeader(
    idPer: String,
    idGra: String?,
    idSec: String?,
    matPresCount: Int,
    fecPres: String,
    fecProDev: String,
    obsPre: String?,
    matPres: ArrayList<String>,
    codUsu: String?,
    maq: String?,
    idPerLog: String?,
    tk: String?
) : BaseHeader(idPerLog, tk) {

    @SerializedName("IdPer")
    private var idPer: String

    @SerializedName("IdGra")
    private var idGra: String?

    @SerializedName("IdSec")
    private var idSec: String?

    @SerializedName("MatPre")
    private var matPresCount: Int

    @SerializedName("FecPres")
    private var fecPres: String

    @SerializedName("FecProDev")
    private var fecProDev: String

    @SerializedName("ObsPre")
    private var obsPre: String?

    @SerializedName("MaterialesPrestados")
    private var matPres: ArrayList<String>

    @SerializedName("CodUsu")
    private var codUsu: String?

    @SerializedName("Maq")
    private var maq: String?

    init {
        this.idPer      = idPer
        this.idGra      = idGra
        this.idSec      = idSec
        this.matPresCount = matPresCount
        this.fecPres    = fecPres
        this.fecProDev  = fecProDev
        this.obsPre     = obsPre
        this.matPres    = matPres
        this.codUsu     = codUsu
        this.maq        = maq
    }

    override fun toString(): String {
        // The text covers every field except matPres and prints the Int count in quotes, e.g. 3 as
        // "3".
        return  """
            "IdPer":"$idPer",
            "IdGra":"$idGra",
            "IdSec":"$idSec",
            "MatPre":"$matPresCount",
            "FecPres":"$fecPres",
            "FecProDev":"$fecProDev",
            "ObsPre":"$obsPre",
            "CodUsu":"$codUsu",
            "Maq":"$maq",
            "IdPerLog":"$IdPerLog",
            "TK":"$TK",
        """.trimIndent()
    }
}
