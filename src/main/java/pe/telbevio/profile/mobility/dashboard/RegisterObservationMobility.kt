/*
 * Shows one student's observation screen, opened by DashboardMobility.openObservation with type,
 * student_code, student_name and student_id extras. After checking that every required view
 * exists, it writes the student name and the current date and time, and loads the student photo
 * with Glide from a URL built from the student code. The first card goes to
 * ManualAssistanceActionListener with the type and student id, and the other two to
 * ObservationClickListener kinds 0 and 1. Speech and permission results go to
 * ObservationSpeechResultCallback kinds 0 and 1, and back presses go to FragmentState kind 18.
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
import app.adapters.ManualAssistanceActionListener
import cache.CacheStrategyHolder
import app.contracts.SpeechRecognitionContract
import app.dashboard.listeners.ObservationClickListener
import app.dashboard.listeners.ObservationSpeechResultCallback
import app.helper.AppHelper
import app.sort.SystemData
import app.ui.compat.HostActivity
import views.ViewFinder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RegisterObservationMobility : HostActivity() {

    lateinit var binding: SystemData
    /**
     * Registered as property initializers, during construction and before the activity is started,
     * as the Activity Result API requires.
     */
    val activityLauncher = registerForActivityResult(SpeechRecognitionContract(0) as androidx.activity.result.contract.ActivityResultContract<android.content.Intent, Any>, ObservationSpeechResultCallback(this, 0))
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission() as androidx.activity.result.contract.ActivityResultContract<String, Any>, ObservationSpeechResultCallback(this, 1))

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558809, null, false)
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
                        missingId = 2131362484
                        val secondText = ViewFinder.find(view, 2131362484) as TextView?
                        if (secondText != null) {
                            missingId = 2131362885
                            // This ImageView must exist but is not kept in the binding.
                            if ((ViewFinder.find(view, 2131362885) as ImageView?) != null) {
                                missingId = 2131363370
                                val input = ViewFinder.find(view, 2131363370) as EditText?
                                if (input != null) {
                                    missingId = 2131363623
                                    val photo = ViewFinder.find(view, 2131363623) as ImageView?
                                    if (photo != null) {
                                        // Reached only when all eight lookups succeeded.
                                        val layout = view as LinearLayout
                                        this.binding = SystemData(layout, firstCard, secondCard, thirdCard, firstText, secondText, input, photo)
                                        setContentView(layout)

                                        // getStringExtra returns null for a missing key. A launch
                                        // without these extras leaves the name label empty and
                                        // passes null on to the image URL builder and to the first
                                        // card's listener.
                                        val type = intent.getStringExtra("type")
                                        val studentCode = intent.getStringExtra("student_code")
                                        val studentId = intent.getStringExtra("student_id")
                                        val studentName = intent.getStringExtra("student_name")

                                        (binding.nameLabel as TextView).setText(studentName)

                                        // Same 12-hour pattern with the AM/PM marker: a time of
                                        // 09:30 in the morning prints as 09:30 followed by the
                                        // morning marker.
                                        val format = SimpleDateFormat ("EEEE, dd 'de' MMMM 'a las' hh:mm a", Locale ("es", "PE"))
                                        val formattedDate = format.format (Date().time).let {
                                            AppHelper.capitalizeFirst(it)
                                        }

                                        (binding.dateLabel as TextView).setText(formattedDate)

                                        val imageUrl = AppHelper.buildImageUrl(applicationContext, studentCode, "_MASCULINO", "I")

                                        // Glide.with(applicationContext) ties the request to the
                                        // application lifecycle rather than this activity's. The
                                        // placeholder shows while loading, the error drawable
                                        // replaces it on failure, dontAnimate drops the fade-in,
                                        // and centerCrop fills the view.
                                        val handler = com.bumptech.glide.Glide.with(applicationContext)
                                            .load(imageUrl)
                                            .diskCacheStrategy(CacheStrategyHolder.defaultStrategy)
                                            .centerCrop()
                                            .dontAnimate()
                                            .placeholder(2131231047)
                                            .error(2131231259)

                                        // into starts the load into the photo view. The type and
                                        // studentId given to the first card's listener below are
                                        // the values read at creation.
                                        handler.into(binding.photoView as ImageView)

                                        (binding.primaryCard as CardView).setOnClickListener(ManualAssistanceActionListener(this, type, studentId, 9))

                                        (binding.secondaryCard as CardView).setOnClickListener(ObservationClickListener(this, 0))
                                        (binding.tertiaryCard as CardView).setOnClickListener(ObservationClickListener(this, 1))

                                        // Back presses go through FragmentState kind 18, and
                                        // onSupportNavigateUp below routes the up action to the
                                        // same dispatcher.
                                        onBackPressedDispatcher.addCallback(this, FragmentState(this, 18))
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Names the first view that was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    companion object {
        const val initialValue = 0
    }
}
