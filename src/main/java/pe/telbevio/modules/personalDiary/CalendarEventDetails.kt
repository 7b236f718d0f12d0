/*
 * Read-only screen showing a calendar event's title, description and start time, all taken from
 * intent extras. Missing title or description shows empty text.
 */
package pe.telbevio.modules.personalDiary

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import app.sort.SystemData
import app.core3.BaseActivity
import app.core3.UserPreferences
import com.google.firebase.database.FirebaseDatabase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CalendarEventDetails : BaseActivity() {

    private lateinit var pd : UserPreferences
    private lateinit var binding : SystemData

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = SystemData.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        pd = UserPreferences(applicationContext)
        FirebaseDatabase.getInstance().getReference(pd.databaseName)
            .child("my_calendar")
            .child(pd.user)

        binding.headerText.text = "Mi calendario"
        binding.subtitleText.text = "Detalles del evento"
        val eventTitle = intent.getStringExtra("title")?:""
        val eventDesc = intent.getStringExtra("desc")?:""
        // Epoch milliseconds sent as a string and parsed with toLong. A missing value shows epoch
        // 0; non-numeric text throws NumberFormatException.
        val eventDateMs = intent.getStringExtra("dstart")?:"0"
        binding.titleText.text = eventTitle
        binding.descText.text = eventDesc
        // Abbreviated month and 12-hour time, e.g. "... del ... a las 03:15 p. m." style output in
        // Spanish.
        val fullDate = SimpleDateFormat("EEEE, dd 'de' MMM 'del' yyyy 'a las' hh:mm a", Locale("es", "PE"))
        binding.dateText.text = fullDate.format(Date(eventDateMs.toLong()))

        // Back just closes the screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    /**
     * Up goes through the dispatcher, reaching the finish callback above.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return false
    }
}
