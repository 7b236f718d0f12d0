/*
 * Builds the academic-files screen. onCreateView checks that four child views exist, wires the
 * student list and a horizontal year list to AcademicFilesCallback instances, styles the search
 * box and queues a school-years request. Picking a year calls fetchFiles, which rebuilds the
 * school base URL from the pref_user preferences and queues a files request for that year. The
 * student adapter draws peopleList, while studentsAll is the full copy restored when the search
 * closes. Both requests show the progress dialog first and deliver results through callback
 * objects built from this fragment and a code.
 */
package academic.files

import android.app.ProgressDialog
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core3.BaseDialogFragment
import app.core3.CallbackHandler
import app.core3.UserPreferences
import appointments.DefaultClickListener
import com.todkars.shimmer.ShimmerRecyclerView
import androidx.core.content.ContextCompat
import app.dispatch3.CalendarBinding
import app.calendar2.DelegateHolder
import app.helper.AppHelper
import app.callbacks3.CallbackDispatcher
import app.ui4.CommonUtils
import app.adapter2.RecordAdapter
import pe.telbevio.tools.constructors.teacher.Student
import app.adapter4.AcademicAdapter
import requests.ChildDataFactory
import app.cleaning.TaskCallback
import app.util4.AppUtils
import views.ViewFinder

class AcademicFilesFragment : BaseDialogFragment() {
	lateinit var binding: CalendarBinding
	lateinit var adapterFilesPs: RecordAdapter
	/**
	 * Holds the current year id. It is first read from the school-year preference and then
	 * replaced by each picked year, and AcademicFilesCallback sends it as the idCicLec extra.
	 */
	var courseId: String? = ""
	lateinit var peopleList: ArrayList<Student?>
	/**
	 * Full student list that onClose copies back into peopleList after a search.
	 */
	lateinit var studentsAll: ArrayList<Student?>
	lateinit var adapterYA: AcademicAdapter
	lateinit var pd: UserPreferences
	lateinit var mProgress: ProgressDialog
	// DelegateHolder's names for the list adapter and the progress dialog.
	val adapter: RecordAdapter get() = adapterFilesPs
	val progressDialog: ProgressDialog get() = mProgress

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val view = layoutInflater.inflate(2131558886, container, false)
		// Id reported when a required child view is missing from the layout
		var missingId = 2131362276
		// Each lookup first sets missingId to its own id, so when a lookup returns null the
		// exception below names that view.
		val yearsRecycler = ViewFinder.findChildViewById<RecyclerView>(view, 2131362276)
		if (yearsRecycler != null) {
			missingId = 2131363057
			val peopleRecycler = ViewFinder.findChildViewById<ShimmerRecyclerView>(view, 2131363057)
			if (peopleRecycler != null) {
				missingId = 2131363829
				val searchView = ViewFinder.findChildViewById<SearchView>(view, 2131363829)
				if (searchView != null) {
					missingId = 2131363837
					if (ViewFinder.findChildViewById<CardView>(view, 2131363837) != null) {
						val layout = view as RelativeLayout
						// The card view is only checked for presence; the binding keeps the root,
						// both recyclers and the search view.
						binding = CalendarBinding(layout, yearsRecycler, peopleRecycler, searchView)
						val title = requireActivity().findViewById<TextView>(2131364113)
						pd = UserPreferences((binding.root as RelativeLayout).context)
						title.setText("Expediente académico")
						mProgress = AppHelper.createProgressDialog(activity)
						studentsAll = ArrayList()
						courseId = pd.getSchoolYear()
						peopleList = ArrayList()
						(binding.peopleRecycler as ShimmerRecyclerView).setLayoutManager(LinearLayoutManager((binding.root as RelativeLayout).context))
						val callback: AcademicFilesCallback = AcademicFilesCallback(this, 0)
						// The adapter holds peopleList itself, so code that changes the list must
						// call notifyDataSetChanged, as onClose does. Code 0 makes taps open a
						// student's files.
						adapterFilesPs = RecordAdapter(callback, peopleList, 4)
						(binding.peopleRecycler as ShimmerRecyclerView).setAdapter(adapterFilesPs)
						val searchEditFrame = (binding.searchView as SearchView).findViewById<EditText>(2131363839)
						searchEditFrame.setHint("Buscar ...")
						searchEditFrame.setTextSize(14.0f)
						val colorGray3: Int = AppUtils.resolveViewColor(binding.root as RelativeLayout, pe.telbevio.R.attr.mainTextSecondary)
						searchEditFrame.setHintTextColor(colorGray3)
						searchEditFrame.setTextColor(AppUtils.resolveViewColor(binding.root as RelativeLayout, pe.telbevio.R.attr.mainTextPrimary))
						val searchIcon = (binding.searchView as SearchView).findViewById<ImageView>(2131363836)
						// mutate() gives the icon its own drawable state, so the gray filter does
						// not tint other views that share the drawable.
						searchIcon.getDrawable().mutate().setColorFilter(colorGray3, PorterDuff.Mode.SRC_IN)
						val voice = (binding.searchView as SearchView).findViewById<ImageView>(2131363833)
						voice.getDrawable().mutate().setColorFilter(colorGray3, PorterDuff.Mode.SRC_IN)
						(binding.searchView as SearchView).findViewById<View>(2131363838).setBackgroundColor(ContextCompat.getColor(baseContext, android.R.color.transparent))
						val closeListener: AcademicFilesCallback = AcademicFilesCallback(this, 2)
						(binding.searchView as SearchView).setOnCloseListener(closeListener)
						(binding.searchView as SearchView).setOnSearchClickListener(DefaultClickListener(2))
						val listener: CallbackDispatcher = CallbackDispatcher(this, 16)
						(binding.searchView as SearchView).setOnQueryTextListener(listener)

						(binding.yearsRecycler as RecyclerView).setLayoutManager(LinearLayoutManager((binding.root as RelativeLayout).context, 0, true))
						val callback2: AcademicFilesCallback = AcademicFilesCallback(this, 1)
						adapterYA = AcademicAdapter((binding.root as RelativeLayout).context, callback2, 0)
						(binding.yearsRecycler as RecyclerView).setAdapter(adapterYA)
						// The isShowing check lets this method and fetchFiles both call show
						// without showing the dialog twice.
						if (!mProgress.isShowing()) {
							mProgress.show()
						}
						val callback3: TaskCallback = TaskCallback(this, 7)
						val schoolUrl = pd.getSchoolUrl()
						val idPeople = pd.getPeopleId()
						val token = pd.getToken()
						val requestYears = ChildDataFactory.schoolYearsRequest(callback3, schoolUrl, idPeople, token)
						CallbackHandler.getInstance(activity).addRequest(requestYears)
						return binding.root as RelativeLayout
					}
				}
			}
		}
		// Reached when one of the four lookups failed; getResourceName turns missingId into a
		// readable resource name.
		throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
	}

	fun fetchFiles(courseId: String?) {
		if (!mProgress.isShowing()) {
			mProgress.show()
		}
		val sp = (binding.root as RelativeLayout).context.getSharedPreferences("pref_user", 0)
		val taskCallback: DelegateHolder = DelegateHolder(this, 13)
		// The default is kept when the preferences are null or the stored school url has length 1
		// or less.
		var baseUrl: String? = "https://google.com/"
		if (sp != null) {
			val schoolUrl = if (sp.getString("urlSchool", "https://google.com/") != null) CommonUtils.getTrimmedPref(sp, "urlSchool", "https://google.com/") else "https://google.com/"
			if (schoolUrl.length > 1) {
				// A slash is appended when missing, so a stored "abc" becomes "abc/".
				baseUrl = if (!CommonUtils.endsWithIgnoreCase(schoolUrl, 1, "/")) "$schoolUrl/" else schoolUrl
			}
		}
		// Missing preferences send an empty people id and token instead of failing; the result
		// comes back through DelegateHolder with code 13.
		val request = ChildDataFactory.createRequest(taskCallback, baseUrl, courseId, if (sp == null) "" else sp.getString("idPeople", ""), if (sp != null) sp.getString("token", "") else "")
		CallbackHandler.getInstance(requireContext()).addRequest(request)
	}
}
