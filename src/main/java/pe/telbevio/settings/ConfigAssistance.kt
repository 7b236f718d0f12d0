/*
 * Sets up the attendance configuration screen. It inflates a layout, checks that ten views exist,
 * installs the toolbar as the action bar with an up arrow, sets a fixed Spanish title and loads
 * the school icon into the logo. Only the logo, title and toolbar go into the binding; the other
 * views are checked for presence and not kept. A missing view stops onCreate with an exception
 * naming it, and the up action is forwarded to the back dispatcher.
 */
package pe.telbevio.settings

import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import bindings.CalendarBinding
import com.google.android.material.appbar.AppBarLayout
import app.core3.BaseActivity
import app.helper.AppHelper
import views.ViewFinder

class ConfigAssistance : BaseActivity() {

    lateinit var binding: CalendarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131558457, null, false)
        // Tracks the view being looked up so a missing one can be reported
        var id = 2131361909
        // Each nested check sets id before its lookup, so the final throw reports the resource
        // name of the first view that was not found. The app bar, scroll view, the first two image
        // views, the linear layout and both spinners are only checked here and are never used
        // afterwards.
        if ((ViewFinder.findView(view, 2131361909) as AppBarLayout?) != null) {
            id = 2131362417
            if ((ViewFinder.findView(view, 2131362417) as ScrollView?) != null) {
                id = 2131362790
                if ((ViewFinder.findView(view, 2131362790) as ImageView?) != null) {
                    id = 2131362793
                    if ((ViewFinder.findView(view, 2131362793) as ImageView?) != null) {
                        id = 2131363040
                        if ((ViewFinder.findView(view, 2131363040) as LinearLayout?) != null) {
                            id = 2131363097
                            val logo = ViewFinder.findView(view, 2131363097) as ImageView?
                            if (logo != null) {
                                id = 2131364113
                                val title = ViewFinder.findView(view, 2131364113) as TextView?
                                if (title != null) {
                                    id = 2131364144
                                    val toolbar = ViewFinder.findView(view, 2131364144) as Toolbar?
                                    if (toolbar != null) {
                                        id = 2131364194
                                        if ((ViewFinder.findView(view, 2131364194) as AppCompatSpinner?) != null) {
                                            id = 2131364197
                                            if ((ViewFinder.findView(view, 2131364197) as AppCompatSpinner?) != null) {
                                                val layout = view as RelativeLayout
                                                // The binding stores the root plus logo, title and
                                                // toolbar as firstView, secondView and thirdView,
                                                // and the casts below depend on that order.
                                                binding = CalendarBinding(layout, logo, title, toolbar, 14)
                                                setContentView(layout)

                                                // The toolbar has to be installed as the support
                                                // action bar before supportActionBar is read on the
                                                // next line; otherwise the safe call may find no
                                                // action bar, and no up arrow would be shown.
                                                setSupportActionBar(binding.thirdView as Toolbar)

                                                supportActionBar?.setDisplayHomeAsUpEnabled(true)

                                                (binding.secondView as TextView).text = "Configurar registro de asistencia"

                                                AppHelper.loadSchoolIcon(binding.firstView as ImageView, this)
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onSupportNavigateUp():Boolean{
        // Up is handled as an ordinary back press through the dispatcher.
        onBackPressedDispatcher.onBackPressed()
        return false
    }

}
