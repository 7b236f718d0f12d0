package app.dispatch5

import android.view.View
import orders.OrderPage

/**
 * Click handler owned by an [ActionRouter]; kind 3 is the "more" button of the newest
 * publications page.
 */
class ClickRouter(@JvmField val router: ActionRouter, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            else -> (router.target as OrderPage).showMore()
        }
    }
}
