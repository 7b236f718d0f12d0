/*
 * Reads the same TotPub, TotPag and PagAct counters as CounterPersonBase, but its Publicaciones
 * list holds CounterVisitingItem entries.
 */
package app.visiting

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CounterVisitingBase(
    @Expose @SerializedName("TotPub") var totPub: Int,
    @Expose @SerializedName("TotPag") var totPag: Int,
    @Expose @SerializedName("PagAct") var pagAct: Int,
    @Expose @SerializedName("Publicaciones") var list: ArrayList<CounterVisitingItem>)
