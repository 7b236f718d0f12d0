/*
 * Lets the user choose the date and time of a new event in their personal calendar before saving
 * it. onCreate reads the incoming day from the "time" extra, keeps that day and applies the
 * current time of day, then shows the result in Spanish (Peru) format. Both picker listeners read
 * and replace the shared eventDate and refresh its label: the date picker changes only the day,
 * and the time picker changes only the hour and minute. calendarStore points at my_calendar/<user>
 * under the database named in preferences; it is set in onCreate, so ref must not be read before
 * then.
 */
package pe.telbevio.modules.personalDiary

import com.google.firebase.database.DatabaseReference
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import databinding.ActivityManualBinding
import com.google.firebase.database.FirebaseDatabase
import app.core3.BaseActivity
import app.core3.UserPreferences

class AddEventMyCalendar : BaseActivity() {

    companion object {
        /**
         * Fallback for a missing "time" extra: eventDate starts at epoch 0 and then takes the
         * current time of day.
         */
        const val defaultValue = 0
    }

    /**
     * Replaced with a new Date by each picker; seconds and milliseconds survive picker changes.
     */
    var eventDate = Date()
    private lateinit var pd : UserPreferences
    lateinit var binding : ActivityManualBinding
    private lateinit var calendarStore : DatabaseReference

    /** The user's own calendar in the school's database, where a new event is saved. */
    val ref: DatabaseReference get() = calendarStore

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityManualBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        pd = UserPreferences(applicationContext)
        calendarStore = FirebaseDatabase.getInstance().getReference(pd.databaseName)
            .child("my_calendar")
            .child(pd.user)

        eventDate.time = intent.getLongExtra("time", defaultValue.toLong())
        // Keep the selected day but use the current time of day
        val currentDate = Calendar.getInstance()
        val timePicked = Calendar.getInstance()
        timePicked.timeInMillis = eventDate.time
        // Example: if the extra is a day at midnight and it is now 14:35:20, eventDate becomes
        // that day at 14:35:20; milliseconds come from the extra, since MILLISECOND is never set.
        timePicked.set(Calendar.HOUR_OF_DAY,currentDate.get(Calendar.HOUR_OF_DAY))
        timePicked.set(Calendar.MINUTE,currentDate.get(Calendar.MINUTE))
        timePicked.set(Calendar.SECOND,currentDate.get(Calendar.SECOND))
        eventDate = timePicked.time

        // Full weekday, two-digit day and full month name, all in Spanish.
        val fullDate = SimpleDateFormat("EEEE, dd 'de' MMMM 'de' yyyy", Locale("es", "PE"))
        binding.dateText.text = fullDate.format(eventDate)
        binding.headerTitle.text = "Mi calendario"
        binding.headerSubtitle.text = "Agregar evento"
        binding.saveButton.setOnClickListener(app.ui.click.ClickHandler(this, 15))

        binding.cardDate.setOnClickListener {
            MaterialDatePicker.Builder.datePicker()
                .setTitleText("Seleccionar fecha")
                .setCalendarConstraints(CalendarConstraints.Builder().setValidator(DateValidatorPointForward.now()).build())
                .build()
                .apply { addOnPositiveButtonClickListener {
                    // The picker returns midnight UTC of the chosen day, so fields are read in
                    // UTC. Read in UTC-5, that instant is 19:00 on the previous day.
                    val firstDate = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                    firstDate.timeInMillis = it
                    val secondDate = Calendar.getInstance()
                    secondDate.timeInMillis = eventDate.time
                    // Only the year, month and day are copied, so the chosen time is kept.
                    secondDate.set(Calendar.DAY_OF_MONTH,firstDate.get(Calendar.DAY_OF_MONTH))
                    secondDate.set(Calendar.MONTH,firstDate.get(Calendar.MONTH))
                    secondDate.set(Calendar.YEAR,firstDate.get(Calendar.YEAR))
                    eventDate = secondDate.time
                    binding.dateText.text = SimpleDateFormat("EEEE, dd 'de' MMMM 'de' yyyy", Locale("es", "PE")).format(eventDate) }
                }.also {
                    it.show(supportFragmentManager, "date_pick")
                }
        }

        // 12-hour clock with a Spanish AM/PM marker; the same formatter is reused by the time
        // picker listener.
        val formatTime = SimpleDateFormat("hh:mm a", Locale("es", "PE"))
        binding.timeText.text = formatTime.format(eventDate)
        binding.cardTime.setOnClickListener {
            MaterialTimePicker.Builder()
                .setTimeFormat(TimeFormat.CLOCK_12H)
                .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                .setTitleText("Seleccionar hora")
                .build()
                .apply { addOnPositiveButtonClickListener {
                    val secondDate = Calendar.getInstance()
                    secondDate.timeInMillis = eventDate.time
                    // hour is 0–23 even in 12-hour mode, which is why it goes to HOUR_OF_DAY.
                    secondDate.set(Calendar.HOUR_OF_DAY,this@apply.hour)
                    secondDate.set(Calendar.MINUTE,this@apply.minute)
                    eventDate = secondDate.time
                    binding.timeText.text = formatTime.format(eventDate) }
                }.also {
                    it.show(supportFragmentManager, "time_pick")
                }
        }

        // Back closes the screen without saving.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    /**
     * Sends Up through the dispatcher so it reaches the same finish callback as Back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return false
    }
}
