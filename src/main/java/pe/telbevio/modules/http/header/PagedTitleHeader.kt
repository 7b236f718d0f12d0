/*
 * Sends a page number and a Tit string with BaseHeader's values; TipBus has no parameter, so it
 * always holds the empty string set in init.
 */
package pe.telbevio.modules.http.header

import com.google.gson.annotations.SerializedName

class PagedTitleHeader constructor(pag : Int, tit : String, idPerLog: String?, tk: String?) : BaseHeader(idPerLog, tk)  {

    @SerializedName("Pag")
    private var pag : Int

    @SerializedName("Tit")
    private var tit : String

    @SerializedName("TipBus")
    private var tipBus : String

    init {
        this.pag   = pag
        this.tit   = tit
        this.tipBus   = ""

    }

    override fun toString(): String {
        // A single append into a fresh StringBuilder, so the result equals the trimmed text
        // itself.
        return  StringBuilder().apply {
            append("""
            "Pag":"$pag",
            "Tit":"$tit",
            "TipBus":"$tipBus",
            "IdPerLog":"$IdPerLog",
            "TK":"$TK",
        """.trimIndent())
        }.toString()
    }
}
