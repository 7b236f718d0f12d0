package app.dto

import com.google.gson.annotations.SerializedName

/** One page of the library catalogue (BibliotecaListado/Listar): totals, page and its materials. */
class MaterialResult(
    @SerializedName("TotPub")
    var totPub: Int? = null,
    @SerializedName("TotPag")
    var totPag: Int? = null,
    @SerializedName("PagAct")
    var pagAct: Int? = null,
    @SerializedName("Publicaciones")
    var pub: ArrayList<MaterialDetail>? = null
)
