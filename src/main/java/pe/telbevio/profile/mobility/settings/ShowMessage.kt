/*
 * Shows a simple message screen. The title and message text come from the launching intent's
 * "title" and "message" extras, and a click handler is attached to the button. onCreate inflates
 * the layout and looks up each required view in turn; only when all are found does it build the
 * binding and set the content view, and otherwise it throws with the resource name of the missing
 * view. Back presses go through the dispatcher, where a callback is registered, and the toolbar up
 * action reuses that path.
 */
package pe.telbevio.profile.mobility.settings

import app.adapters.FragmentState
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import bindings.CalendarBinding
import app.ui.compat.HostActivity
import app.dispatch5.ViewClickHandler
import views.ViewFinder

class ShowMessage : HostActivity() {
    companion object {
        @JvmField
        val code: Int = 0
    }

    lateinit var binding: CalendarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131558549, null, false)
        // Tracks the view being looked up so a missing one can be reported
        var id = 2131362031
        // Lookups run in a fixed order and id is advanced just before each one, so the thrown
        // message always names the first view that was not found.
        val button = ViewFinder.findView(view, 2131362031) as TextView?
        if (button != null) {
            id = 2131363166
            val message = ViewFinder.findView(view, 2131363166) as TextView?
            if (message != null) {
                id = 2131364130
                val title = ViewFinder.findView(view, 2131364130) as TextView?
                if (title != null) {
                    val layout = view as RelativeLayout
                    binding = CalendarBinding(layout, button, message, title, 16)
                    setContentView(layout)

                    (binding.thirdView as TextView).text = intent.getStringExtra("title")
                    (binding.secondView as TextView).text = intent.getStringExtra("message")
                    (binding.firstView as TextView).setOnClickListener(ViewClickHandler(this, 1))

                    onBackPressedDispatcher.addCallback(this, FragmentState(this, 22))
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onSupportNavigateUp():Boolean{
        // Up navigation is routed through the back dispatcher, so the callback registered in
        // onCreate handles it the same way as the back key.
        onBackPressedDispatcher.onBackPressed()
        return false
    }

}
