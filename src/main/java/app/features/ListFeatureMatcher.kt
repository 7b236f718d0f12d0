package app.features

/** Menu codes of the family list screens that open their items in a detail screen. */
object ListFeatureMatcher {
    @JvmField
    val features: List<String> = listOf("FAM012")
}
