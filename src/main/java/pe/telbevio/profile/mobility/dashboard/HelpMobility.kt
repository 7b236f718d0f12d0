/*
 * Shows a help screen from one inflated layout that must contain a single required TextView.
 * Clicks on that label and on the root go to HelpClickListener kinds 0 and 1, and back presses go
 * to FragmentState kind 16.
 */
package pe.telbevio.profile.mobility.dashboard

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import app.adapters.FragmentState
import app.dashboard.listeners.HelpClickListener
import app.ui.compat.HostActivity
import app.ui3.ItemLabelBinding
import views.ViewFinder

class HelpMobility : HostActivity() {

    lateinit var binding: ItemLabelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558490, null, false)
        val label = ViewFinder.find(view, 2131362291) as TextView?
        if (label == null) {
            val resourceName = view.resources.getResourceName(2131362291)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val layout = view as LinearLayout
        // The root layout is passed twice, as the binding root and as rootLayout, so the second
        // click listener covers the whole screen.
        this.binding = ItemLabelBinding(layout, label, layout)
        setContentView(layout)

        binding.labelText.setOnClickListener(HelpClickListener(this, 0))
        binding.rootLayout.setOnClickListener(HelpClickListener(this, 1))

        onBackPressedDispatcher.addCallback(this, FragmentState(this, 16))
    }

    /**
     * Sends the up action through the back dispatcher, like a back press, and returns false.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    companion object {
        const val initialValue = 0
    }
}
