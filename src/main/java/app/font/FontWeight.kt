/*
 * Wraps a font weight checked to lie in 1..1000 and ordered by that number, with a shared list of
 * the nine weights 100 through 900 from which Normal and SemiBold are taken.
 */
package app.font

data class FontWeight(val weight: Int) : Comparable<FontWeight> {
    companion object {
        val allWeights: List<FontWeight>
        val Normal: FontWeight
        val SemiBold: FontWeight

        init {
            val ITEMS = arrayOf(100, 200, 300, 400, 500, 600, 700, 800, 900)
            allWeights = ITEMS.map { FontWeight(it) }
            // Index 3 holds 400 and index 5 holds 600 in the list built above.
            Normal = allWeights[3]
            SemiBold = allWeights[5]
        }
    }

    init {
        if (1 > weight || weight >= 1001) {
            val message = "Font weight can be in range [1, 1000]. Current value: $weight"
            throw IllegalArgumentException(message.toString())
        }
    }

    override fun compareTo(
        other: FontWeight
    ): Int = weight.compareTo(other.weight)
}
