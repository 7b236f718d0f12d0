package support

import android.view.View
import android.view.ViewGroup

/** Puts a fragment's view in the state a finished transition leaves it in: removed, shown or hidden. */
object ViewStateApplier {
    const val REMOVED = 0
    const val VISIBLE = 1
    const val GONE = 2
    const val INVISIBLE = 3

    @JvmStatic
    fun apply(view: View, state: Int) {
        when (state) {
            REMOVED -> (view.parent as? ViewGroup)?.removeView(view)
            VISIBLE -> view.visibility = View.VISIBLE
            GONE -> view.visibility = View.GONE
            INVISIBLE -> view.visibility = View.INVISIBLE
        }
    }
}

/** A pending change of a fragment's view: the view and the state it ends in. */
class ViewOperation(@JvmField val view: View, @JvmField val state: Int)

/** A container whose child views run a transition. */
class ContainerTransition(@JvmField val container: ViewGroup)

/** A visual effect of a fragment change that is finished with [complete]. */
class EffectInfo(private val onComplete: Runnable) {
    fun complete() {
        onComplete.run()
    }
}
