/*
 * Shows a student's supply list in a dialog fragment, with a picture attached to each supply.
 * onCreateView sets up all lateinit state, shows the progress dialog and requests the enrolled
 * students. One result selects the student directly, and other results open a StudentFinder.
 * loadSupplies then fetches that student's supplies into handleListSuppliesResult. The supplies
 * list keeps the fetched supplies plus delivery entries, and dataUtils is the adapter's copy of it
 * with a trailing Button entry. Picture results, whether from either launcher or from the adapter
 * callback, write to the supply at the list's currentPosition. Network calls run on the io
 * scheduler, deliver results on the main thread, and are kept in controller.compositeDisposable.
 */
package app.supplies

import android.app.ProgressDialog
import android.content.Context
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import pe.telbevio.R
import app.binding.ChatItemBinding
import app.contracts.SpeechRecognitionContract
import app.core3.ApiClient
import app.core3.BaseDialogFragment
import app.core3.UserPreferences
import app.data.model.StudentByRole
import app.database.AcademicConstants
import app.helper.AppHelper
import urls.UrlBuilder
import app.network.callbacks.SimpleResponseMapper
import app.sort.SystemData
import app.util4.AppUtils
import app.visitor.listeners.MultiTypeAdapter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import pe.telbevio.modules.http.header.AdmStudentHeader
import pe.telbevio.modules.http.header.StudentFilterHeader

class SuppliesFragment : BaseDialogFragment() {

    lateinit var binding: ChatItemBinding
    lateinit var pd: UserPreferences
    /**
     * Supplies the session values (school URL, tokens, school year), the base activity and the
     * disposable container used by both requests.
     */
    lateinit var controller: ControllerHolder
    lateinit var loading: ProgressDialog
    /**
     * Holds the fetched supplies followed by two DeliveryPosted and two DeliveryResponse entries,
     * so those types are Supply subtypes; its indexes line up with dataUtils because dataUtils is
     * filled by copying it.
     */
    private lateinit var supplies: ArrayList<Supply>

    /**
     * Stays null until exactly one student is returned or one is picked in the StudentFinder;
     * loadSupplies then receives an empty id.
     */
    var student : StudentByRole? = null
    /**
     * Assigned on a background thread in onCreateView, so it reads as null until that thread
     * finishes.
     */
    var cycleSelector : SystemData? = null

    /**
     * Rows handed to the adapter; every change to it is followed by an adapter notification.
     */
    lateinit var dataUtils: ArrayList<Any>
    lateinit var adapter: MultiTypeAdapter

    /** The screen this list is shown in. */
    val parentActivity get() = requireActivity()

    /**
     * When a Uri comes back, it is stored on the supply at currentPosition and copied into the
     * same dataUtils slot. If cardAction is visible, the last row is replaced by a DeliveryPosted;
     * otherwise one is appended. Example: with 8 rows and cardAction visible, the trailing Button
     * at index 7 is removed, a DeliveryPosted is added, and the count stays 8.
     */
    private val cameraLauncher = registerForActivityResult(SpeechRecognitionContract()){ uri ->
        if (uri != null) {
            supplies[binding.suppliesList.currentPosition].uriImage = uri
            dataUtils[binding.suppliesList.currentPosition] = supplies[binding.suppliesList.currentPosition]

            if (binding.cardAction.isVisible){
                dataUtils.removeAt(dataUtils.size - 1)
            }
            dataUtils.add(DeliveryPosted())
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Applies a returned Uri exactly as cameraLauncher does; a null result changes nothing.
     */
    val galleryLauncher = registerForActivityResult(SpeechRecognitionContract()){ uri ->
        if (uri != null) {
            supplies[binding.suppliesList.currentPosition].uriImage = uri
            dataUtils[binding.suppliesList.currentPosition] = supplies[binding.suppliesList.currentPosition]

            if (binding.cardAction.isVisible){
                dataUtils.removeAt(dataUtils.size - 1)
            }
            dataUtils.add(DeliveryPosted())
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Shows the list with a shimmer and posts the student id with the session's idPerEnc and
     * token. The response is mapped through SimpleResponseMapper.itemResult, and errors are
     * wrapped as RequestResult.Failure so handleListSuppliesResult handles both.
     */
    fun loadSupplies(idStudent: String) {
        binding.suppliesList.visibility = View.VISIBLE
        if (!binding.suppliesList.isShimmerShowing)
            binding.suppliesList.showShimmer()

        val callback: (RequestResult<ArrayList<Supply>>) -> Unit = { handleListSuppliesResult(it) }
        val url = UrlBuilder.build(controller.session.schoolUrl, "/Alumnos/ListaUtilesMobile/ListarUtilesxAlumno")
        val header = AdmStudentHeader(idStudent, controller.session.idPerEnc, controller.session.token)

        val disposable = ApiClient.getApiService(controller.baseActivity).fetchEnrollmentStatus(url, header)
            .concatMap(SimpleResponseMapper.itemResult)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(it) }, { callback(RequestResult.Failure(it)) })
        controller.compositeDisposable.add(disposable)
    }

    /**
     * Labels the student as name plus code, clears the search text and reloads supplies; a null
     * student sends an empty id.
     */
    fun displayStudent() {
        val studentName = "${student?.alu} (${student?.codAlu})"

        binding.studentName.text = studentName

        binding.searchInput.setText("")
        loadSupplies(student?.idAluCicLec ?: "")
    }

    /**
     * The order of steps matters: binding, pd and controller must exist before any request.
     * dataUtils must be created before it is handed to the adapter.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val bindView = inflater.inflate(R.layout.fragment_supplies, container, false)
        binding = ChatItemBinding.bind(bindView)

        val cycleSpinner = requireActivity().findViewById<TextView>(R.id.cycle_spinner)

        pd = UserPreferences(context)
        // Teachers and administrators load the cycle list with different option codes
        val roleCode = if (pd.role == "_PROFESOR") "PRO018" else "ADM016"
        AcademicConstants.initialize(requireContext(), pd.idSchoolEnc, roleCode) { cycleSpinner.text = it }
        controller = ControllerHolder(pd, context)

        loading = AppHelper.createProgressDialog(activity)
        // Building SystemData is kept off the main thread. Until it completes, the filter button
        // sees position 0 and shows the select-cycle alert.
        Thread { cycleSelector = SystemData(requireContext()) }.start()

        binding.suppliesList.visibility = View.GONE

        supplies = ArrayList()
        dataUtils = ArrayList()

        binding.suppliesList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The adapter reports a picture as a string, which is parsed into a Uri and applied with
        // the same row replacement as the launchers.
        adapter = MultiTypeAdapter(data = dataUtils) {
            supplies[binding.suppliesList.currentPosition].uriImage = Uri.parse(it)
            dataUtils[binding.suppliesList.currentPosition] = supplies[binding.suppliesList.currentPosition]

            if (binding.cardAction.isVisible){
                dataUtils.removeAt(dataUtils.size - 1)
            }
            dataUtils.add(DeliveryPosted())
            adapter.notifyDataSetChanged()
        }
        binding.suppliesList.adapter = adapter

        // Reloads only when a cycle beyond position 0 is selected; a null selector counts as 0.
        binding.cardFilter.setOnClickListener{
            binding.searchInput.text?.clear()
            binding.suppliesList.showShimmer()
            if((cycleSelector?.position ?: 0) > 0) {
                val idStudent = student?.idAluCicLec ?: ""
                loadSupplies(idStudent)
            } else
                AppHelper.displayAlert(requireActivity(), AppController.MESSAGE_SELECT_PERIOD_CYCLE)
        }

        // Turning the switch on only shows the shimmer. Turning it off reloads when the search is
        // blank and the shimmer is showing; otherwise it redraws the cached supplies.
        binding.toggleSwitch.setOnCheckedChangeListener{ _, isChecked ->
            binding.suppliesList.showShimmer()

            if(!isChecked) {
                if (binding.searchInput.text.isNullOrBlank() && binding.suppliesList.isShimmerShowing)
                    loadSupplies(student?.idAluCicLec ?: "")
                else
                    displaySupplies(SupplyStatus.ALL)
            }
        }

        val color = AppUtils.resolveViewColor(binding.root, R.attr.lib_color_amber)
        // mutate keeps the amber tint from spreading to other views that share the same drawable.
        binding.icon.drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN)

        // Sending requires a selected student and a confirmation. Only supplies is filtered to
        // selected entries, including the delivery entries; dataUtils just loses its last row. The
        // loading dialog is dismissed early when nothing remains, but the submit listener still
        // runs.
        binding.cardAction.setOnClickListener {
            if(student!= null) {
                AlertDialog.Builder(requireContext())
                    .setMessage(AppController.MESSAGE_CONFIRM_SEND_DELIVERY_SUPPLIES)
                    .setPositiveButton(AppController.MESSAGE_ACCEPT) { _, _ ->
                        if (!loading.isShowing) {
                            loading.show()
                        }

                        supplies.removeAll { !it.isSelected }
                        dataUtils.removeAt(dataUtils.size - 1)
                        adapter.notifyDataSetChanged()

                        if (supplies.isEmpty()) {
                            if (loading.isShowing) {
                                loading.dismiss()
                            }
                        }
                        // The amounts delivered now are then sent.
                        SubmitClickListener(this, 0).onClick(binding.cardAction)
                    }.setNegativeButton(AppController.MESSAGE_CANCEL) { _, _ ->
                    }.create().show()
            } else
                AppHelper.displayToast(requireActivity(), AppController.MESSAGE_E_NO_RESULTS)
        }

        // The dialog covers the student request and is dismissed in handleResponseStudentStats.
        if (!loading.isShowing) {
            loading.show()
        }

        val callback: (RequestResult<ArrayList<StudentByRole>>) -> Unit = { handleResponseStudentStats(it) }
        // Requests the students for the session's school year under the "Lista_Utiles" option and
        // routes success and error alike to handleResponseStudentStats.
        val disposable = ApiClient.getApiService(controller.baseActivity).fetchEnrollmentList(
            UrlBuilder.build(controller.session.schoolUrl, "/GenericoMobile/AlumnoCicloLectivoMatriculadoListarComboPorRol"),
            StudentFilterHeader(controller.session.idSchoolYear, "Lista_Utiles",
                controller.session.idPerEnc, controller.session.token)
        ).concatMap(SimpleResponseMapper.requestResult)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(it) }, { callback(RequestResult.Failure(it)) })
        controller.compositeDisposable.add(disposable)

        return binding.root
    }

    /**
     * The only shown caller passes SupplyStatus.ALL. That path copies supplies and appends a
     * Button unless the list is empty or already ends with one.
     */
    private fun displaySupplies(status: SupplyStatus){
        dataUtils.clear()

        if (status == SupplyStatus.ALL) {
            dataUtils.addAll(supplies)

            // With no supplies nothing is appended. A Button is appended only when one is not
            // already last.
            if (dataUtils.isNotEmpty() && dataUtils.last() !is Button)
                dataUtils.add(Button(1L))
        }
        else {
            val item = dataUtils.find { it::class.java.simpleName == DeliveryResponse::class.java.simpleName }

            if (item != null)
                dataUtils.add(item)

            supplies.forEach {
                it.status = status
                if (it.status == status)
                    dataUtils.add(it)
            }
        }

        adapter.notifyItemRangeRemoved(0, supplies.size)
        adapter.notifyDataSetChanged()
    }

    /**
     * A non-null list of exactly one student is selected at once. Any other size, including zero,
     * clears student and opens a StudentFinder seeded with the trimmed search text. A null list
     * alerts that no student was found. Loading results show or hide the progress dialog to match
     * their flag.
     */
    private fun handleResponseStudentStats(result: RequestResult<ArrayList<StudentByRole>>) {
        when (result) {
            is RequestResult.Success -> {
                if (loading.isShowing) {
                    loading.dismiss()
                }

                if (result.data != null) {
                    if (result.data.size == 1) {
                        student = result.data[0]
                        displayStudent()
                    }
                    else {
                        student = null
                        val searchStudent = StudentFinder(controller.baseActivity, result.data,
                            AppController.MESSAGE_STUDENT_SELECT, true, binding.searchInput.text?.trim().toString())
                        searchStudent.show(controller.baseActivity.supportFragmentManager, null)
                        // On selection, supplies load for the chosen id and the name label is set
                        // first. The matching StudentByRole is then looked up in the same result
                        // so later reloads and sends use it.
                        searchStudent.setOnSelectedItemListener { idAluCicLec, studentName ->
                            binding.searchInput.text?.clear()
                            loadSupplies(idAluCicLec)
                            binding.studentName.text = studentName
                            result.data.stream().filter { std -> std.idAluCicLec.equals(idAluCicLec) }.findFirst().ifPresent { std ->
                                student = std
                            }
                            search()
                        }
                    }
                }
                else {
                    student = null
                    binding.studentName.text = ""
                    AppHelper.displayAlert(requireActivity(), AppController.MESSAGE_SEARCH_STUDENT_NOT_FOUND)
                }
            }

            is RequestResult.Failure -> {
                if (loading.isShowing) {
                    loading.dismiss()
                }
                binding.studentName.text = ""
                AppHelper.displayError(requireActivity(), result.throwable)
            }

            is RequestResult.Loading -> {
                if (result.isLoading && !loading.isShowing) {
                    loading.show()
                }else if (!result.isLoading && loading.isShowing) {
                    loading.dismiss()
                }
            }
        }
    }

    /**
     * A non-empty result rebuilds supplies and then dataUtils. Example: 3 supplies become 7
     * entries after the four delivery entries, and dataUtils reaches 8 once a Button is added. An
     * empty or null result keeps the old rows and only changes the empty view: subtitle hidden,
     * image disabled and not clickable, and a check-filters title. A failure only hides the
     * shimmer.
     */
    private fun handleListSuppliesResult(result: RequestResult<ArrayList<Supply>>) {
        when (result) {
            is RequestResult.Success -> {
                binding.suppliesList.hideShimmer()

                if (result.data != null && result.data.isNotEmpty()){

                    dataUtils.clear()

                    if (supplies.isNotEmpty())
                        supplies.clear()

                    supplies.addAll(result.data)
                    supplies.add(DeliveryPosted())
                    supplies.add(DeliveryPosted())
                    supplies.add(DeliveryResponse())
                    supplies.add(DeliveryResponse())
                    dataUtils.addAll(supplies)

                    if (dataUtils.last() !is Button)
                        dataUtils.add(Button(1L))

                    adapter.notifyDataSetChanged()
                }
                else {
                    val imageNoResults = binding.suppliesList.emptyView.findViewById<View>(R.id.image)
                    val titleNoResults = binding.suppliesList.emptyView.findViewById<TextView>(R.id.title)
                    val subtitleNoResults = binding.suppliesList.emptyView.findViewById<TextView>(R.id.subtitle)

                    subtitleNoResults.visibility = View.GONE
                    imageNoResults.isEnabled = false
                    imageNoResults.setOnClickListener(null)
                    titleNoResults.text = getString(R.string.message_check_filters)
                }
            }

            is RequestResult.Failure -> {
                binding.suppliesList.hideShimmer()
            }

            is RequestResult.Loading -> {
                if (result.isLoading && !loading.isShowing) {
                    loading.show()
                }else if (!result.isLoading && loading.isShowing) {
                    loading.dismiss()
                }
            }
        }
    }

    /**
     * The keyboard is forced visible only when the search field actually takes focus.
     */
    private fun search() {
        if (binding.searchInput.requestFocus()) {
            requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            val imm = requireActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.searchInput, InputMethodManager.SHOW_IMPLICIT)
        }
    }

}
