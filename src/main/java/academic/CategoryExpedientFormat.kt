/*
 * Pairs an optional category with its expedient items, defaulting to an empty list.
 */
package academic

import java.util.ArrayList

data class CategoryExpedientFormat(
    var category : CategoryExpedientItem? = null,
    var expedient : ArrayList<ExpedientsItem> = arrayListOf()
)
