/*
 * Shows an incident entry screen. It first checks that every required view exists, then writes the
 * current date and time in Spanish and hands clicks on its three cards to
 * RegisterIncedenceListener kinds 0 to 2. Two launchers, one for a speech recognition contract and
 * one for a runtime permission request, deliver their results to SpeechResultCallback kinds 0 and
 * 1. Back presses go to FragmentState kind 17, and the toolbar up action is routed to the same
 * dispatcher.
 */
package pe.telbevio.profile.mobility.dashboard

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.activity.result.contract.ActivityResultContracts
import app.adapters.FragmentState
import app.contracts.SpeechRecognitionContract
import app.dashboard.listeners.RegisterIncedenceListener
import app.dashboard.listeners.SpeechResultCallback
import app.helper.AppHelper
import bindings.OwlHolder
import app.ui.compat.HostActivity
import views.ViewFinder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RegisterIncedenceGeneral : HostActivity() {

    lateinit var binding: OwlHolder
    /**
     * Both launchers are property initializers, so they are registered during construction, before
     * the activity is started, as the Activity Result API requires.
     */
    val activityLauncher = registerForActivityResult(SpeechRecognitionContract(0) as androidx.activity.result.contract.ActivityResultContract<android.content.Intent, Any>, SpeechResultCallback(this, 0))
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission() as androidx.activity.result.contract.ActivityResultContract<String, Any>, SpeechResultCallback(this, 1))

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558540, null, false)
        // Every required child view is looked up; the first missing id is reported
        var missingId = 2131362023
        val firstCard = ViewFinder.find(view, 2131362023) as CardView?
        if (firstCard != null) {
            missingId = 2131362068
            val secondCard = ViewFinder.find(view, 2131362068) as CardView?
            if (secondCard != null) {
                missingId = 2131362099
                val thirdCard = ViewFinder.find(view, 2131362099) as CardView?
                if (thirdCard != null) {
                    missingId = 2131362419
                    val firstText = ViewFinder.find(view, 2131362419) as TextView?
                    if (firstText != null) {
                        missingId = 2131362885
                        // This ImageView and the TextView checked next must exist, but neither is
                        // kept in the binding.
                        if ((ViewFinder.find(view, 2131362885) as ImageView?) != null) {
                            missingId = 2131362916
                            if ((ViewFinder.find(view, 2131362916) as TextView?) != null) {
                                missingId = 2131363370
                                val input = ViewFinder.find(view, 2131363370) as EditText?
                                if (input != null) {
                                    val layout = view as LinearLayout
                                    this.binding = OwlHolder(layout, firstCard, secondCard, thirdCard, firstText, input, 9)
                                    setContentView(layout)

                                    // hh is the 12-hour clock and a is the AM/PM marker, so a time
                                    // of 14:05 prints as 02:05 followed by the locale's afternoon
                                    // marker. The whole string then passes through
                                    // AppHelper.capitalizeFirst.
                                    val format = SimpleDateFormat ("EEEE, dd 'de' MMMM 'a las' hh:mm a", Locale ("es", "PE"))
                                    val formattedDate = format.format (Date().time).let {
                                        AppHelper.capitalizeFirst(it)
                                    }

                                    (binding.dateLabel as TextView).setText(formattedDate)

                                    (binding.primaryCard as CardView).setOnClickListener(RegisterIncedenceListener(this, 0))
                                    (binding.secondaryCard as CardView).setOnClickListener(RegisterIncedenceListener(this, 1))
                                    (binding.tertiaryCard as CardView).setOnClickListener(RegisterIncedenceListener(this, 2))

                                    onBackPressedDispatcher.addCallback(this, FragmentState(this, 17))
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed; the message carries the resource name of missingId.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Sends the up action through the back dispatcher and returns false.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    companion object {
        const val initialValue = 0
    }
}
