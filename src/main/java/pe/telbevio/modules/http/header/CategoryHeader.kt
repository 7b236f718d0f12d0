/*
 * Gson request body whose idExpCat field goes out under the key IdExpPsiCat, along with Cat, Col,
 * CodUsu, Maq and the BaseHeader credentials.
 */
package pe.telbevio.modules.http.header

import com.google.gson.annotations.SerializedName

class CategoryHeader(idExpCat: String, cat: String?, col: String?, codUsu: String?, maq: String?, idPerLog: String?, tk: String?)
    : BaseHeader(idPerLog, tk) {
    /**
     * Code that reads this JSON must look for IdExpPsiCat, not IdExpCat.
     */
    @SerializedName("IdExpPsiCat")
    private var idExpCat: String
    @SerializedName("Cat")
    private var cat: String?
    @SerializedName("Col")
    private var col: String?
    @SerializedName("CodUsu")
    private var codUsu: String?
    @SerializedName("Maq")
    private var maq: String?

    init {
        this.idExpCat = idExpCat
        this.cat = cat
        this.col = col
        this.codUsu = codUsu
        this.maq = maq
    }



}
