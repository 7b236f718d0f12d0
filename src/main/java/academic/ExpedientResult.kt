/*
 * Holds one Gson-mapped page of expedient data: paging counts, permission flags, and separate
 * lists of expedients and categories. categoryFormat joins the two lists again on each read, so it
 * shows whatever the lists hold at that moment.
 */
package academic

import com.google.gson.annotations.SerializedName

data class ExpedientResult(
    @SerializedName("TotPub") var TotPub: Int? = null,
    @SerializedName("TotPag") var totPag: Int? = null,
    @SerializedName("PagAct") var PagAct: Int? = null,
    @SerializedName("PueCre") var PueCre: Boolean? = null,
    @SerializedName("PueEdi") var PueEdi: Boolean? = null,
    @SerializedName("PueEli") var PueEli: Boolean? = null,
    @SerializedName("MosCat") var MosCat: Boolean? = null,
    @SerializedName("Expedientes") var expedientes: ArrayList<ExpedientsItem> = arrayListOf(),
    @SerializedName("Categorias") var Categorias: ArrayList<CategoryExpedientItem> = arrayListOf()
) {
    // Groups the expedients under the category whose cat matches theirs.
    val categoryFormat: ArrayList<CategoryExpedientFormat> get() {
        val list = arrayListOf<CategoryExpedientFormat>()

        // Groups keep the order of Categorias; an expedient whose cat matches no category is left
        // out, and one that matches two categories appears under both.
        Categorias.forEach { category ->
            val list2 = arrayListOf<ExpedientsItem>()
            expedientes.forEach {
                if (category.cat == it.cat) list2.add(it)
            }
            list.add(CategoryExpedientFormat(category, list2))
        }

        return list
    }
}
