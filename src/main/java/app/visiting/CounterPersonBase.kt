/*
 * Gson model with three Int counters from TotPub, TotPag and PagAct, plus the CounterPersonItem
 * list stored under Publicaciones.
 */
package app.visiting

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CounterPersonBase(
    @Expose @SerializedName("TotPub") var totPub: Int,
    @Expose @SerializedName("TotPag") var totPag: Int,
    @Expose @SerializedName("PagAct") var pagAct: Int,
    @Expose @SerializedName("Publicaciones") var list: ArrayList<CounterPersonItem>)
