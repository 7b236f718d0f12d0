/*
 * Body that Gson serializes with short keys such as CL, ACL, F, FID and URL, and TF is fixed to
 * _CONSTANCIA_DE_AUTORIZACIONES for every instance. Here idPerLog and tk are non-null before they
 * reach BaseHeader.
 */
package pe.telbevio.modules.http.header

import com.google.gson.annotations.SerializedName

class FamilyAuthHeader(idCicLec: String?, idAluCicLec: String?, idFam: String,idForCar: String?, url: String?, idAlu: String?, idGesAca: String?, idPerLog: String, tk: String): BaseHeader(idPerLog, tk) {

    /**
     * The keys differ from the field names. Renaming a field leaves the JSON unchanged, but
     * editing an annotation changes it.
     */
    @SerializedName("CL")
    private var idCicLec: String?
    @SerializedName("ACL")
    private var idAluCicLec: String?
    @SerializedName("F")
    private var idFam: String
    @SerializedName("TF")
    private var tipForCarEnc="_CONSTANCIA_DE_AUTORIZACIONES"
    @SerializedName("FID")
    private var idForCar: String?
    @SerializedName("URL")
    private var url: String?
    @SerializedName("IA")
    private var idAlu: String?
    @SerializedName("GA")
    private var idGesAca: String?

    init {
        this.idCicLec = idCicLec
        this.idAluCicLec = idAluCicLec
        this.idFam = idFam
        this.idForCar = idForCar
        this.url = url
        this.idAlu = idAlu
        this.idGesAca = idGesAca
    }

    /**
     * Builds JSON-shaped text with the same short keys. Gson does not call toString when it
     * serializes, so this text has no effect on the body that is sent.
     */
    override fun toString(): String {

        val r = """{
                 "CL":"$idCicLec",
                 "ACL":"$idAluCicLec",
                 "F":"$idFam",
                 "TF":"$tipForCarEnc",
                  "FID":"$idForCar",
                   "URL":"$url",
                    "IA":"$idAlu",
                       "GA":"$idGesAca",
                    "IdPerLog":"$IdPerLog",
                     "TK":"$TK",
                 }
                
            """
        return r
    }

}
