/*
 * Gson model of one results page: three integer counters read from "TotPub", "TotPag" and
 * "PagAct", plus the page's ManageVisitingItem entries read from "Publicaciones".
 */
package app.visiting

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ManageVisitingBase(
    @Expose
    @SerializedName("TotPub")
    var totPub: Int,
    @Expose
    @SerializedName("TotPag")
    var totPag: Int,
    @Expose
    @SerializedName("PagAct")
    var pagAct: Int,
    @Expose
    @SerializedName("Publicaciones")
    var list: ArrayList<ManageVisitingItem>
) {
    /**
     * Each entry of list prints through ManageVisitingItem's own toString.
     */
    override fun toString(): String {
        return "ManageVisitingBase(totPub=" + totPub + ", totPag=" + totPag + ", pagAct=" + pagAct + ", list=" + list + ")"
    }
}
