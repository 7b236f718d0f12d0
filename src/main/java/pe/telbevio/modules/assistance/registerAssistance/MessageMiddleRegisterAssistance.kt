/*
 * Shows a card with a student's name, code and grade taken from the launching intent, then
 * schedules a delayed task eight seconds later. The layout is inflated by hand, and each required
 * child is looked up by ID and bundled into a CardTextBinding. A missing child stops creation with
 * a NullPointerException that names the resource. Both the card click and the delayed task go to
 * handler objects that receive this activity and an integer selector.
 */
package pe.telbevio.modules.assistance.registerAssistance

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.attendance.TaskRunnable
import app.ui.click.ClickHandler
import app.ui.compat.HostActivity
import app.ui3.CardTextBinding
import views.ViewLookup

class MessageMiddleRegisterAssistance : HostActivity() {

    lateinit var binding: CardTextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558516, null, false)

        // Reports the first required view that the inflated layout lacks
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val cardView = ViewLookup.findChildViewById(view, 2131362031) as CardView? ?: missingView(2131362031)
        val lblCode = ViewLookup.findChildViewById(view, 2131362293) as TextView? ?: missingView(2131362293)
        val lblGrade = ViewLookup.findChildViewById(view, 2131362721) as TextView? ?: missingView(2131362721)
        val root = view as RelativeLayout
        val lblName = ViewLookup.findChildViewById(view, 2131363250) as TextView? ?: missingView(2131363250)
        binding = CardTextBinding(root, cardView, lblCode, lblGrade, lblName)

        setContentView(root)

        // Absent extras become empty strings, so a label ends up blank rather than receiving null.
        val name = intent.getStringExtra("name").orEmpty()
        val grade = intent.getStringExtra("grade").orEmpty()
        val code = intent.getStringExtra("code").orEmpty()

        // Underscores become spaces and outer whitespace is dropped, e.g. "3RO_SECUNDARIA_"
        // becomes "3RO SECUNDARIA " and then "3RO SECUNDARIA".
        val cleanProgram = grade
            .replace("_", " ")
            .trim()


        binding.thirdText.text = name
        binding.firstText.text = code
        binding.secondText.text = cleanProgram

        binding.cardView.setOnClickListener(
            ClickHandler(
                this,
                1
            )
        )

        // The task is posted to the looper of the thread running onCreate and fires 8000 ms later;
        // the !! throws if that thread has no looper.
        Handler(Looper.myLooper()!!).postDelayed(
            TaskRunnable(
                this,
                0,
            ), 8000
        )
    }
}
