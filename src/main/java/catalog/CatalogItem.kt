package catalog

/** One entry of a master-table combo: its id (IdTabMaeDet) and the text shown. */
data class CatalogItem(val idTabMaeDet: String?, val des: String?) {
    override fun toString(): String = des ?: ""
}
