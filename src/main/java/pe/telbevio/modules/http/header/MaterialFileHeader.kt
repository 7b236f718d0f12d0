/*
 * Describes one material file under the keys IdMat, Tip, Url, Lin, NomArc, Per and Maq. It does
 * not extend BaseHeader, so it carries no IdPerLog or TK.
 */
package pe.telbevio.modules.http.header

import com.google.gson.annotations.SerializedName

class MaterialFileHeader(idMat: String?, tip: String?, url: String?, lin: String?, nomArc: String?, per: String?, maq: String) {

    @SerializedName("IdMat")
    private var idMat: String?
    @SerializedName("Tip")
    private var tip: String?
    @SerializedName("Url")
    private var url: String?
    @SerializedName("Lin")
    private var lin: String?
    @SerializedName("NomArc")
    private var nomArc: String?
    @SerializedName("Per")
    private var per: String?
    @SerializedName("Maq")
    private var maq: String

    /**
     * Only maq is non-null. Any of the other six may be null, and a null field is dropped from the
     * Gson body.
     */
    init {
        this.idMat = idMat
        this.tip = tip;
        this.url = url;
        this.lin = lin;
        this.nomArc = nomArc
        this.per = per
        this.maq = maq
    }

    /**
     * Null fields print as the text null inside quotes in this log string.
     */
    override fun toString(): String {

        val r = """
            {
             "IdMat":"$idMat",
             "Tip":"$tip",
             "Url":"$url",
             "Lin":"$lin",
             "NomArc":"$nomArc",
             "Per":"$per",
             "Maq":"$maq"
             }
        """
        return r
    }

}
