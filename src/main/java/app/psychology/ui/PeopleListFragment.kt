/*
 * Dialog fragment with a search field, a vertical shimmer list fed by RecordAdapter and a reversed
 * horizontal list fed by AcademicAdapter. onCreateView inflates the layout and checks that four
 * required child views exist. It then loads the module title, styles the search field, wires
 * adapters and listeners and queues a school-years request while the progress dialog shows.
 * sendRequest later queues a search for a course name, using the school URL, person id and token
 * read from the pref_user shared preferences, answered through a MultiCallback. Both requests go
 * through CallbackHandler's shared instance.
 */
package app.psychology.ui

import android.app.ProgressDialog
import android.content.Context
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
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter2.RecordAdapter
import app.adapter4.AcademicAdapter
import app.binding.ActivityRef
import app.callbacks.MultiCallback
import app.calendar2.EmojiCallbackHolder
import app.citation.TextViewBinder
import app.cleaning.TaskCallback
import app.core3.BaseDialogFragment
import app.core3.CallbackHandler
import app.core3.UserPreferences
import app.helper.AppHelper
import requests.ChildDataFactory
import app.util4.AppUtils
import views.ViewFinder
import com.todkars.shimmer.ShimmerRecyclerView
import pe.telbevio.R
import pe.telbevio.SiaNetActivity

class PeopleListFragment : BaseDialogFragment() {

    /**
     * Assigned only in onCreateView after every required view is found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityRef
    /**
     * Adapter of the horizontal rvData list; null until onCreateView has run.
     */
    var filterAdapter: AcademicAdapter? = null
    lateinit var mProgress: ProgressDialog

    var peopleAdapter: RecordAdapter? = null

    var people: ArrayList<Any>? = null
    /**
     * Backing list handed to peopleAdapter when the results list is set up.
     */
    lateinit var peopleList: ArrayList<Any>
    lateinit var preferencesData: UserPreferences

    /**
     * Starts empty and is replaced by the stored school year in onCreateView.
     */
    var selectedId = ""
    lateinit var mContext: FragmentActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if the host is not a FragmentActivity; setting it here makes it
        // available before onCreateView needs it.
        mContext = context as FragmentActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(2131558888, container, false)
        // Binds the layout's views, failing if a required one is missing
        var missingId = 2131362276
        val rvData = ViewFinder.findChildViewById(view, 2131362276) as RecyclerView?
        if (rvData != null) {
            missingId = 2131363057
            val rvResults = ViewFinder.findChildViewById(view, 2131363057) as ShimmerRecyclerView?
            if (rvResults != null) {
                missingId = 2131363829
                val svSearchCourse = ViewFinder.findChildViewById(view, 2131363829) as SearchView?
                if (svSearchCourse != null) {
                    missingId = 2131363837
                    // The fourth view is only checked for presence; it is not stored in the
                    // binding.
                    if (ViewFinder.findChildViewById(view, 2131363837) as CardView? != null) {
                        binding = ActivityRef(view as RelativeLayout, rvData, rvResults, svSearchCourse, 26)
                        SiaNetActivity.backPressCount = 45

                        // The title view is looked up in the host activity rather than in this
                        // layout, so the host must provide that toolbar view.
                        val labelTitle = requireActivity().findViewById<TextView>(R.id.toolbar_title)
                        preferencesData = UserPreferences(mContext)
                        ViewFinder.loadModuleTitle(requireContext(), preferencesData.getIdSchoolEnc(), "ADM013", TextViewBinder(labelTitle, 2))

                        mProgress = AppHelper.createProgressDialog(mContext)
                        people = ArrayList()
                        selectedId = preferencesData.getSchoolYear()

                        peopleList = ArrayList()

                        (binding.rvResults as ShimmerRecyclerView).layoutManager = LinearLayoutManager(mContext)

                        peopleAdapter = RecordAdapter(StudentSelectionHandler(this, 0), peopleList, 4)
                        (binding.rvResults as ShimmerRecyclerView).adapter = peopleAdapter

                        val searchEditText = (binding.svSearchCourse as SearchView).findViewById<EditText>(R.id.search_src_text)
                        searchEditText.hint = "Buscar ..."
                        searchEditText.textSize = 14f
                        // The hint color is reused below for the magnifier and close icons, so
                        // hint and icons share one theme color.
                        val colorSearch = com.google.android.material.color.MaterialColors.getColor(binding.root as RelativeLayout, R.attr.colorTextHint)
                        searchEditText.setHintTextColor(colorSearch)
                        searchEditText.setTextColor(com.google.android.material.color.MaterialColors.getColor(binding.root as RelativeLayout, R.attr.colorIcon))

                        val searchIcon = (binding.svSearchCourse as SearchView).findViewById<ImageView>(R.id.search_mag_icon)
                        // mutate() gives this icon its own drawable state, so the color filter
                        // does not tint other views sharing the same drawable.
                        searchIcon.drawable.mutate().setColorFilter(colorSearch, PorterDuff.Mode.SRC_IN)

                        val closeEditIcon = (binding.svSearchCourse as SearchView).findViewById<ImageView>(R.id.search_close_btn)
                        closeEditIcon.drawable.mutate().setColorFilter(colorSearch, PorterDuff.Mode.SRC_IN)

                        (binding.svSearchCourse as SearchView).findViewById<View>(R.id.search_plate)
                            .setBackgroundColor(androidx.core.content.ContextCompat.getColor(hostContext, android.R.color.transparent))

                        (binding.svSearchCourse as SearchView).setOnCloseListener(StudentSelectionHandler(this, 2))

                        (binding.svSearchCourse as SearchView).setOnSearchClickListener { }

                        (binding.svSearchCourse as SearchView).setOnQueryTextListener(EmojiCallbackHolder(this, 15))

                        // reverseLayout true starts items from the end, so in a left-to-right
                        // layout the first item sits at the right edge.
                        val layoutManager = LinearLayoutManager((binding.root as RelativeLayout).context, RecyclerView.HORIZONTAL, true)
                        (binding.rvData as RecyclerView).layoutManager = layoutManager

                        filterAdapter = AcademicAdapter((binding.root as RelativeLayout).context, StudentSelectionHandler(this, 1), 0)
                        (binding.rvData as RecyclerView).adapter = filterAdapter

                        if (!mProgress.isShowing) mProgress.show()
                        val request = ChildDataFactory.schoolYearsRequest(
                            TaskCallback(this, 10),
                            preferencesData.getSchoolUrl(),
                            preferencesData.getIdPerEnc(),
                            preferencesData.getToken()
                        )
                        // sendRequest looks up the same shared instance with getContext() instead
                        // of getActivity().
                        CallbackHandler.getInstance(getActivity()).addRequest(request)
                        return binding.root as RelativeLayout
                    }
                }
            }
        }
        // Reached only when one of the four required views is absent; the message holds that ID's
        // resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Unlike onCreateView, this reads the stored values straight from the pref_user file rather
     * than through UserPreferences, and it shows the progress dialog before queuing.
     */
    fun sendRequest(courseName: String) {
        if (!mProgress.isShowing) mProgress.show()

        val sharedPreferences = mContext.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
        val responseListener = MultiCallback(this, 18)

        // The school URL is used with a trailing slash
        var url = "https://google.com/"
        if (sharedPreferences != null) {
            val schoolUrl = if (sharedPreferences.getString("urlSchool", "https://google.com/") != null) {
                app.ui4.CommonUtils.getTrimmedPref(sharedPreferences, "urlSchool", "https://google.com/")
            } else {
                "https://google.com/"
            }
            if (schoolUrl.length > 1) {
                url = if (!app.ui4.CommonUtils.endsWithIgnoreCase(schoolUrl, 1, "/")) schoolUrl + "/" else schoolUrl
            }
        }

        // Missing keys fall back to empty strings for both the person id and the token.
        val peopleId = if (sharedPreferences != null) sharedPreferences.getString("idPeople", "") else ""
        val token = if (sharedPreferences != null) sharedPreferences.getString("token", "") else ""
        val request = ChildDataFactory.buildSearchRequest(responseListener, url, courseName, peopleId, token)
        CallbackHandler.getInstance(getContext()).addRequest(request)
    }

}
