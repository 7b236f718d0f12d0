/*
 * Shows one student's attendance records for a single day. It reads the day, view type and
 * identifiers from the launching intent and fills the header title and subtitle. It then sets up
 * an empty list and asks AttendanceRepository to load events for that day, with the result going
 * to a DispatchingCallback bound to this activity. The adapter and the data property share the
 * same items list. Card clicks and adapter actions go to handlers built from this activity and a
 * numeric key.
 */
package pe.telbevio.modules.assistance.assistanceFamAvanced

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import app.attendance2.AttendanceRepository
import app.calendar.CalendarAdapter
import app.callback2.ActionDispatcher
import com.todkars.shimmer.ShimmerRecyclerView
import app.assistance.ui.JustificationRules
import app.core3.UserPreferences
import app.callback3.DispatchingCallback
import app.helper.AppHelper
import app.dispatch5.ViewClickHandler
import app.publications.PresenterState
import app.dispatch6.TaggedDispatcher
import views.ViewFinder
import java.util.Calendar
import java.util.Date
import java.util.Locale

class AssistanceFamAdvancedDetails : AppCompatActivity() {
    
    lateinit var controller: AttendanceRepository
    
    /**
     * Defaults to false when the intent carries no perRegPer extra.
     */
    var perRegPer: Boolean = false
    /**
     * Stays null unless a JustificationRules instance was stored under the config_aad tag before
     * this activity started.
     */
    var config: JustificationRules?=null
    lateinit var idAluCicLec: String
    lateinit var codeGrade: String
    lateinit var pd: UserPreferences
    lateinit var currentTypeSelect: String
    lateinit var currentDate: Date
    /**
     * This list instance is handed to CalendarAdapter and returned by data, so reassigning it
     * after onCreate would split the two apart.
     */
    lateinit var items: ArrayList<Any>
    
    
    lateinit var b: PresenterState
    
    companion object {
        const val zero = 0
    }
    
    lateinit var adapter: CalendarAdapter
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558737, null, false)

        // Every child view of the layout is required; a missing one fails with its resource name
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup casts to a nullable type and falls back to missing, so any absent child
        // stops onCreate before setContentView runs.
        val card = ViewFinder.findChild(view, 2131362031) as CardView? ?: missing(2131362031)
        val title = ViewFinder.findChild(view, 2131362419) as TextView? ?: missing(2131362419)
        val recycler = ViewFinder.findChild(view, 2131363060) as ShimmerRecyclerView? ?: missing(2131363060)
        val image = ViewFinder.findChild(view, 2131363087) as ImageView? ?: missing(2131363087)
        val subtitleView = ViewFinder.findChild(view, 2131364129) as TextView? ?: missing(2131364129)
        // The inflated root must itself be a RelativeLayout, or this cast throws
        // ClassCastException.
        val layout = view as RelativeLayout
        b = PresenterState(layout, card, title, recycler, image, subtitleView)
        setContentView(layout)
        
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        
        pd = UserPreferences(b.getRoot().getContext())
        controller = AttendanceRepository(b.getRoot().getContext(),pd)
        
        b.card.setOnClickListener(ViewClickHandler(this,18))
        
        // When the "y" extra is missing, the value 0L makes currentDate the epoch instant.
        val day = getIntent().getLongExtra("y", 0L)
        currentDate = Date(day)
        currentTypeSelect = getIntent().getStringExtra("type") ?: ""

        // Read extras with null safety
        idAluCicLec = getIntent().getStringExtra("idAluCicLec") ?: ""
        codeGrade = getIntent().getStringExtra("codeGrade") ?: ""
        perRegPer = getIntent().getBooleanExtra("perRegPer", false)
        
        // Yields null when nothing is stored under the tag or the stored value is not a JustificationRules.
        config = TaggedDispatcher.take("config_aad") as? JustificationRules
        
        // Day 5 of March, formatted with the Spanish Peru locale, reads "05 de marzo" and is shown
        // as "05 DE MARZO".
        val titleDate = AppHelper.formatDate("dd 'de' MMMM", currentDate, Locale("es", "PE"))
        b.title.text = titleDate.uppercase(Locale.ROOT)
        // Only the exact value "_CURSOS" selects the per-course label, so any other value,
        // including the empty default, shows the per-day label.
        val subtitle = if (currentTypeSelect == "_CURSOS") {
                "ASISTENCIA POR CURSO"
            } else {
                "ASISTENCIA POR DÍA"
            }
        b.subtitle.text = subtitle
        
        items = arrayListOf()
        adapter = CalendarAdapter(codeGrade,items,ActionDispatcher(this,26))
        b.recycler.adapter = adapter
        b.recycler.layoutManager = LinearLayoutManager(b.getRoot().getContext())
        
        // The image is shown and the list hidden only when the image starts out GONE; otherwise
        // both keep their layout visibility.
        if (b.image.visibility == View.GONE) {
            b.image.visibility = View.VISIBLE
            b.recycler.visibility = View.GONE
        }
        
        // getInstance starts from the current time of day, and cal.set replaces only the year,
        // month and day.
        val cal = Calendar.getInstance()
        val y = AppHelper.formatDate("yyyy", currentDate, Locale.US).toInt()
        val m = AppHelper.formatDate("MM", currentDate, Locale.US).toInt()
        val d = AppHelper.formatDate("dd", currentDate, Locale.US).toInt()
        // Calendar months are zero-based, so a formatted month of "03" is stored as 2.
        cal.set(y, m - 1, d)
        
        // Both bounds are formatted from the same cal, so the request covers exactly one day, with
        // start and end equal.
        val monthStart = AppHelper.formatDate("yyyy-MM-dd", cal.time, Locale.US)
        val monthFinal = AppHelper.formatDate("yyyy-MM-dd", cal.time, Locale.US)
        
        // The period type comes from stored user preferences, not from the intent.
        val typePeriod = pd.tipPer
        
        controller.loadEvents(this,currentTypeSelect,idAluCicLec,monthStart,monthFinal,typePeriod,DispatchingCallback(this,18))
        
    }
    
    /** The day's records (items), as the events callback fills them. */
    val data: ArrayList<Any> get() = items

    /**
     * Sends Up through the back dispatcher, so the Up button behaves the same as Back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return false
    }
}
