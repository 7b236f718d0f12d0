/*
 * Builds the appointment filter dialog. It binds the layout's views, tints the filter toggle, the
 * action button, the search box and the date icons to theme colors, and sets a default date range
 * of the current Monday-to-Sunday week. Tapping a date card opens a DatePickerDialog seeded from
 * dateFrom or dateTo. Its DateRangeListener writes the picked day back into this fragment and
 * refreshes both labels. updateColors shows or hides the filter panel according to hasSelection,
 * and the controller's disposables are released when the view is destroyed.
 */
package appointments

import android.app.DatePickerDialog
import pe.telbevio.R
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.core3.BaseDialogFragment
import bindings.AppointmentFilterBinding
import com.google.android.material.color.MaterialColors
import app.helper.AppHelper
import prompts.RatificationPrompt
import reactive.disposable.DisposableContainer
import search.SearchQueryListener
import app.util5.AppUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.properties.Delegates

/**
 * Filtro de citas.
 */
class AppointmentFilterFragment : BaseDialogFragment() {

    /**
     * Assigned once in onCreateView. Any access before that, including from updateColors or
     * DateRangeListener, throws.
     */
    lateinit var binding: AppointmentFilterBinding
    /**
     * Created in onCreateView with a fresh DisposableContainer, which onDestroyView disposes.
     */
    lateinit var controller: RatificationPrompt

    /**
     * Read only by updateColors, which must be called again after this changes for the panel and
     * toggle card to reflect it.
     */
    var hasSelection = false

    /**
     * Delegates.notNull makes reading either date before onCreateView assigns the default week
     * throw IllegalStateException. DateRangeListener later replaces them.
     */
    var dateFrom: Date by Delegates.notNull()
    var dateTo: Date by Delegates.notNull()

    /**
     * GONE rather than INVISIBLE means the hidden panel takes no layout space. The unselected
     * color is resolved from a theme attribute on the root view, so it follows the active theme.
     */
    fun updateColors() {

        if (hasSelection) {
            val color = ContextCompat.getColor(hostContext, R.color.colorAccent)

            binding.filterPanel.visibility = View.VISIBLE
            binding.filterToggleCard.setCardBackgroundColor(color)
        } else {

            val relative = binding.root
            val color = MaterialColors.getColor(relative, R.attr.cardSurfaceColor)

            binding.filterPanel.visibility = View.GONE
            binding.filterToggleCard.setCardBackgroundColor(color)
        }
    }

    /**
     * Opens the picker on the day currently held by the chosen end of the range. isFrom is also
     * handed to DateRangeListener, so the picked day returns to the same field. This must run
     * after onCreateView, because both dates and binding are set there.
     */
    fun showDatePicker(
        isFrom: Boolean
    ) {
        val theme = AppHelper.resolveAttrResourceId(context, R.attr.datePickerStyle)

        val date: Date

        val c = Calendar.getInstance()

        if (isFrom) {
            date = dateFrom
        } else {
            date = dateTo
        }

        // Calendar's MONTH is zero-based, which is what DatePickerDialog expects, so the fields
        // pass through unchanged.
        c.time = date

        val dialog = DatePickerDialog(
            hostContext,
            theme,
            DateRangeListener(isFrom, this),
            c.get(Calendar.YEAR),
            c.get(Calendar.MONTH),
            c.get(Calendar.DAY_OF_MONTH)
        )

        // This only changes the picker's calendar grid. The default range in onCreateView sets its
        // own first day separately.
        dialog.datePicker.firstDayOfWeek = Calendar.MONDAY

        dialog.show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.dialog_appointment_filter, container, false)

        // Looks up every required child view; the id being looked up is reported when one is missing.
        var missingId = 0
        // Views whose lookup results are not kept are still required: if any of them is absent,
        // the whole block yields null and inflation fails.
        val boundViews = run {
            missingId = 2131362051
            val filterToggleCard = ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@run null
            missingId = 2131362080
            val actionCard = ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@run null
            missingId = 2131362441
            val dateFromText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = 2131362443
            val dateFromCard = ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@run null
            missingId = 2131362454
            val dateToText = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@run null
            missingId = 2131362456
            val dateToCard = ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@run null
            missingId = 2131362757
            ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@run null
            missingId = 2131362790
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run null
            missingId = 2131362813
            val filterIcon = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run null
            missingId = 2131362820
            val dateFromIcon = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run null
            missingId = 2131362821
            val dateToIcon = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run null
            missingId = 2131362822
            val actionIcon = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run null
            missingId = 2131363535
            val filterPanel = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@run null
            missingId = 2131363829
            val searchView = ViewBindings.findChildViewById<SearchView>(view, missingId) ?: return@run null
            missingId = 2131364194
            ViewBindings.findChildViewById<AppCompatSpinner>(view, missingId) ?: return@run null

            // The cast requires the inflated root to be a RelativeLayout, otherwise a
            // ClassCastException is thrown.
            AppointmentFilterBinding(
                view as RelativeLayout,
                filterToggleCard,
                actionCard,
                dateFromText,
                dateFromCard,
                dateToText,
                dateToCard,
                filterIcon,
                dateFromIcon,
                dateToIcon,
                actionIcon,
                filterPanel,
                searchView
            )
        }
        if (boundViews == null) {
            // getResourceName turns the numeric id left in missingId into a readable resource name
            // for the message.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        binding = boundViews

        // This writes to the host activity's title view, so the activity must contain R.id.title
        // or this call throws.
        requireActivity().findViewById<TextView>(R.id.title)
            .text = "Citas"

        hostContext.getSharedPreferences("pref_user", Context.MODE_PRIVATE)

        val prompt = RatificationPrompt(27)
        prompt.disposables = DisposableContainer(0)
        controller = prompt

        val relative = binding.root

        val primaryColor = MaterialColors.getColor(relative, R.attr.mainTextPrimary)

        // mutate() gives this view its own drawable state, so the color filter does not spread to
        // other views that share the same drawable resource.
        var drawable = binding.filterIcon.drawable.mutate()

        drawable.colorFilter = AppUtils.createBlendFilter(primaryColor)

        binding.filterIcon.setImageDrawable(drawable)

        // Applies the initial hasSelection state; with the default false, the panel starts hidden.
        updateColors()

        // The same listener class serves the toggle card and both date cards, told apart by the
        // second argument.
        binding.filterToggleCard.setOnClickListener(RatificationAdmission(this, 0))

        drawable = binding.actionIcon.drawable.mutate()

        drawable.colorFilter = AppUtils.createBlendFilter(Color.WHITE)

        binding.actionIcon.setImageDrawable(drawable)
        // The action card gets its own listener rather than a RatificationAdmission.
        binding.actionCard.setOnClickListener(DefaultClickListener(0))

        binding.searchView.setOnQueryTextListener(SearchQueryListener(7))

        // search_src_text, search_go_btn and search_close_btn are the SearchView's internal
        // children. They are restyled here to the theme's primary and secondary text colors.
        val searchText = binding.searchView.findViewById<EditText>(R.id.search_src_text)

        searchText.textSize = 14f

        val textColor = MaterialColors.getColor(relative, R.attr.mainTextPrimary)
        val hintColor = MaterialColors.getColor(relative, R.attr.mainTextSecondary)

        searchText.setTextColor(textColor)
        searchText.setHintTextColor(hintColor)

        var searchButton = binding.searchView.findViewById<View>(R.id.search_go_btn) as ImageView

        drawable = searchButton.drawable.mutate()
        drawable.colorFilter = AppUtils.createBlendFilter(hintColor)

        searchButton = binding.searchView.findViewById<View>(R.id.search_close_btn) as ImageView

        drawable = searchButton.drawable.mutate()
        drawable.colorFilter = AppUtils.createBlendFilter(hintColor)

        // Default range: the current week, Monday to Sunday.
        var c = Calendar.getInstance()

        // Setting firstDayOfWeek before DAY_OF_WEEK makes the week run Monday to Sunday. On a
        // Wednesday, dateFrom moves back two days and dateTo moves ahead four. On a Sunday,
        // dateFrom is six days earlier and dateTo is today. The time of day stays at the current
        // time.
        c.firstDayOfWeek = Calendar.MONDAY
        c[Calendar.DAY_OF_WEEK] = Calendar.MONDAY

        dateFrom = c.time

        // A fresh Calendar makes dateTo count from today rather than from the Monday just set.
        c = Calendar.getInstance()

        c.firstDayOfWeek = Calendar.MONDAY
        c[Calendar.DAY_OF_WEEK] = Calendar.SUNDAY

        dateTo = c.time

        // The Spanish (Peru) locale yields Spanish month abbreviations. DateRangeListener uses the
        // same pattern and locale, so the labels stay consistent after a pick.
        val format = SimpleDateFormat("dd, MMM yyyy", Locale("es", "Pe"))

        binding.dateFromText.text = format.format(dateFrom)
        binding.dateToText.text = format.format(dateTo)

        val color = MaterialColors.getColor(relative, R.attr.mainTextPrimary)

        var v = binding.dateFromIcon.drawable.mutate()

        v.setColorFilter(AppUtils.createBlendFilter(color))

        v = binding.dateToIcon.drawable.mutate()

        v.setColorFilter(AppUtils.createBlendFilter(color))

        binding.dateFromCard.setOnClickListener(RatificationAdmission(this, 1))
        binding.dateToCard.setOnClickListener(RatificationAdmission(this, 2))

        return relative
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases whatever the controller's container holds once the view is gone.
        controller.disposables.dispose()
    }
}
