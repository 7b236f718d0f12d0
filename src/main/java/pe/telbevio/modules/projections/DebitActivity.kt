/*
 * Hosts a screen that shows a DebitListFragment. onCreate inflates the layout and checks that six
 * child views exist. It builds a CalendarBinding from the root and three of those views, then
 * installs the toolbar as the action bar with an up arrow. On first creation only, it adds the
 * fragment to the container and forwards the intent's "userSelectDef" string as a fragment
 * argument.
 */
package pe.telbevio.modules.projections

import android.os.Bundle
import pe.telbevio.R
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.appbar.AppBarLayout
import app.core3.BaseActivity
import debit.ui.DebitListFragment
import calendar.CalendarBinding
import views.ViewFinder

class DebitActivity : BaseActivity() {

    lateinit var binding: CalendarBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(2131558467, null, false)
        // Look up the required views; the id of the first missing one is reported
        var id = 0
        // Each step sets id before its lookup, so if the block returns null the exception names
        // the view that was missing. Three of the six views are only checked for presence and are
        // not kept in the binding.
        binding = run inflate@{
            id = 2131361909
            if ((ViewFinder.findChildViewById(view, id) as AppBarLayout?) == null) return@inflate null
            id = 2131363040
            if ((ViewFinder.findChildViewById(view, id) as LinearLayout?) == null) return@inflate null
            id = 2131363097
            if ((ViewFinder.findChildViewById(view, id) as ImageView?) == null) return@inflate null
            id = 2131363481
            val container = ViewFinder.findChildViewById(view, id) as LinearLayout? ?: return@inflate null
            id = 2131364113
            val title = ViewFinder.findChildViewById(view, id) as TextView? ?: return@inflate null
            id = 2131364144
            val toolbar = ViewFinder.findChildViewById(view, id) as Toolbar? ?: return@inflate null
            CalendarBinding(view as ConstraintLayout, container, title, toolbar, 15)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // Get additional parameters from the Intent
        val defType = intent?.getStringExtra("userSelectDef")
        // Set title
        binding.title.text = "Pagos"

        // When the activity is recreated, the fragment manager restores the fragment it added
        // before, so this block skips the add to avoid putting a second copy into the container.
        if (savedInstanceState == null) {
            // Create a new Fragment to be placed in the activity layout
            val firstFragment = DebitListFragment()
            // Pass additional arguments to the fragment
            val args = Bundle().apply {
                // defType is null when the intent has no "userSelectDef" extra, and putString then
                // stores null under that key.
                putString("userSelectDef", defType)
            }
            firstFragment.arguments = args
            // Add the fragment to the container layout
            supportFragmentManager.beginTransaction()
                .add(binding.container.id, firstFragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Up is handled as a back press followed by the slide-from-left animation, and returning false
     * tells the framework that Up navigation was not completed here.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        overridePendingTransition(R.anim.slide_from_left, R.anim.slide_to_right)
        return false
    }
}
