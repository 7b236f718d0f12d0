/*
 * Shows one person's library loans and sanctions and reloads them on request. onCreate reads the
 * person from the intent extras, binds three lists to their RecyclerViews, wires the click
 * listeners and starts loadLoans. loadLoans builds a request header from the stored preferences
 * and the current time, fetches the lent materials off the main thread and hands the mapped result
 * to a ResultObserver built on the shared MultiTask controller. The LibrarianView overrides then
 * fill the lists and switch sections between visible and gone. showDetails also asks the
 * controller for reservations, and showLoading starts the whole load again.
 */
package pe.telbevio.modules.library.librarian

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.task.LoadingDialog
import app.sort.SystemData
import app.adapter2.MixedItemAdapter
import app.visitor.listeners.MultiTypeAdapter
import app.helper.AppHelper
import app.schedulers.Schedulers
import app.dispatch5.ActionRouter
import app.dispatch5.TaggedCallback
import app.dispatch4.TaskRunnable
import app.dto.SanctionSummary
import app.dto.SanctionFilter
import app.library.forms.LibrarianEditBinding
import app.camera.MultiTask
import format.DateFormatter
import urls.UrlBuilder
import app.core3.BaseActivity
import app.core3.UserPreferences
import app.core3.ApiClient
import app.contracts.SpeechRecognitionContract
import app.library.forms.ApproveResultMapper
import app.library.forms.ResultObserver
import app.library.forms.LibrarianView
import app.library.forms.LibrarianEditClickListener
import app.library.forms.LibrarianEditResultCallback
import schedulers.SchedulerProvider
import pe.telbevio.modules.http.header.PresentationHeader
import java.util.Date
import java.util.Locale

class LibrarianEdit : BaseActivity(), LibrarianView {
    companion object {
        /**
         * Click-listener id for fieldCardOne; the other clickable views use the ids 1 to 4.
         */
        const val DEFAULT_FLAG = 0
    }

    lateinit var binding: LibrarianEditBinding
    private lateinit var dataSan: ArrayList<SanctionFilter>
    private lateinit var adapterSan: MixedItemAdapter
    lateinit var loading: LoadingDialog
    lateinit var dataNew: ArrayList<Any>
    lateinit var adapterNew: MultiTypeAdapter
    private lateinit var dataDef: ArrayList<Any>
    private lateinit var adapterDef: MultiTypeAdapter
    lateinit var controller: MultiTask

    var helper: SystemData? = null
    var code: String = ""
    var idPer: String = ""
    var grade: String = ""
    var info: SanctionSummary? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LibrarianEditBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.formToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        loading = LoadingDialog(this)
        val context = binding.containerView.context
        // loadLoans casts secondary to Context, so both fields must be set here before the first
        // load.
        controller = MultiTask(10, null, null, false).apply {
            primary = this@LibrarianEdit
            secondary = context
        }
        val loaderThread = TaskRunnable(this, 25)
        Thread(loaderThread).start()
        // A missing extra becomes an empty string, so later steps never see null.
        val code = intent.getStringExtra("code") ?: ""
        idPer = intent.getStringExtra("idPer") ?: ""
        val name = intent.getStringExtra("name") ?: ""
        val grade = intent.getStringExtra("grade") ?: ""
        binding.inputFieldNine.setText("Préstamos y devoluciones")
        dataNew = ArrayList()
        dataSan = ArrayList()
        // The cast does not copy the list, so the adapter reads the same list that showDetails
        // clears and refills.
        adapterSan = MixedItemAdapter(8, dataSan as ArrayList<Any>)
        dataDef = ArrayList()
        adapterDef = MultiTypeAdapter(
            dataDef,
            TaggedCallback(this, 29),
            23
        )
        adapterNew = MultiTypeAdapter(
            dataNew,
            ActionRouter(this, 28)
        )
        binding.fieldCardOne.setOnClickListener(
            LibrarianEditClickListener(
                this,
                DEFAULT_FLAG
            )
        )
        (binding.containerView.context).let {
            val layoutManager = LinearLayoutManager(it)
            binding.inputFieldSix.layoutManager = layoutManager
        }
        (binding.containerView.context).let {
            val layoutManager = LinearLayoutManager(it)
            binding.inputFieldFive.layoutManager = layoutManager
        }
        (binding.containerView.context).let {
            val layoutManager = LinearLayoutManager(it)
            binding.inputFieldFour.layoutManager = layoutManager
        }
        // Sanctions go to inputFieldFive, showList results go to inputFieldFour, and dataNew goes
        // to inputFieldSix.
        binding.inputFieldFive.adapter = adapterSan
        binding.inputFieldFour.adapter = adapterDef
        binding.inputFieldSix.adapter = adapterNew
        binding.inputFieldTwo.setOnClickListener(LibrarianEditClickListener(this, 1))
        binding.fieldCardTwo.setOnClickListener(LibrarianEditClickListener(this, 2))
        binding.fieldCardThree.setOnClickListener(LibrarianEditClickListener(this, 3))
        binding.inputFieldThree.setOnClickListener(LibrarianEditClickListener(this, 4))
        binding.inputFieldEight.text = name
        binding.titleLabel.text = code
        // Any grade that contains an underscore is shown as "Administrativo", so "X_Y" shows that
        // label and "5to" shows as it is.
        binding.captionLabel.text = if ("_" in grade) "Administrativo" else grade
        // Uses the idPer field set above, the same value that showLoading and showDetails use
        // later.
        loadLoans(idPer)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        // Returns false after passing the navigation to the back dispatcher.
        return false
    }



    // Requests the materials currently lent to the given person
    fun loadLoans(id: String) {
        // Checked first so that a reload started while the dialog is open does not show it again.
        if (!loading.isShowing) {
            loading.show()
        }
        // Locale.US keeps the digits in the timestamp ASCII whatever the device locale is.
        val nowSun =
            AppHelper.formatDate("yyyy-MM-dd'T'HH:mm:ss", Date(), Locale.US)
        val contextSun = controller.secondary as Context
        val prefs = UserPreferences(contextSun)
        val url = UrlBuilder.concat(prefs.schoolUrl, "/PrestamosReservas/Prestamo_MaterialesPrestados")
        val idSchoolYear: String = prefs.idSchoolYear
        val idPerEnc: String = prefs.idPerEnc
        val token: String = prefs.token
        // The person requested is the id argument, while the school year, encoded id and token
        // come from preferences.
        val header = PresentationHeader(id, idSchoolYear, nowSun, idPerEnc, token)
        // The request and the mapping run on the computation scheduler, and the observer receives
        // the results on the main thread.
        ApiClient.getRatingService(contextSun).getLoanedMaterials(url, header)
            .concatMap(ApproveResultMapper.ITEM_MAPPER)
            .subscribeOn(Schedulers.computation)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(ResultObserver<Any>(controller, 2))
    }


    override fun showList(items: ArrayList<Any>) {
        if(loading.isShowing){
            loading.dismiss()
        }
        // An empty result hides the whole form and leaves the earlier dataDef contents in place.
        if(items.isEmpty()){
            binding.formRoot.visibility = View.GONE
        }else{
            binding.formRoot.visibility = View.VISIBLE
            dataDef.clear()
            dataDef.addAll(items)
            adapterDef.notifyDataSetChanged()
        }
    }

    override fun showMessage(name: String, code: String) {

    }

    override fun showDetails(info: SanctionSummary) {
        this.info = info
        dataSan.clear()
        // A null sanction list is treated as empty, which shows groupLayout below.
        dataSan.addAll(info.matSan ?: ArrayList())
        adapterSan.notifyDataSetChanged()
        // A null count is shown as 0.
        binding.inputFieldOne.text = DateFormatter.concat(info.matPre ?: 0, " materiales prestados")
        binding.toggleRow.visibility = View.VISIBLE
        // Exactly one of the two views is visible: groupLayout when there are no sanctions,
        // secondarySpinner otherwise.
        if(dataSan.isEmpty()){
            binding.secondarySpinner.visibility = View.GONE
            binding.groupLayout.visibility = View.VISIBLE
        }else{
            binding.secondarySpinner.visibility = View.VISIBLE
            binding.groupLayout.visibility = View.GONE
        }
        // Reservations are requested only after the details have arrived, using the person id and
        // two empty filters.
        controller.requestReservations(idPer, "", "")
    }

    override fun showError(tag: String, error: Throwable) {
        if(loading.isShowing){
            loading.dismiss()
        }
        // Dismisses the dialog before showing the message so the snackbar is not hidden behind it.
        showErrorSnackbar(binding.containerView,error.message)
    }

    /**
     * Here showing the loading state means running the whole loan request again, which also opens
     * the dialog.
     */
    override fun showLoading() {
        loadLoans(idPer)
    }

    override fun dismissLoading() {

    }

    override fun showTitle(enc: String) {

    }
    /**
     * Launchers are registered as property initializers, which is before onCreate, as the Activity
     * Result API requires. The three launchers differ only in the index 0, 1 or 2 passed to their
     * callback.
     */
    val firstResultLauncher = registerForActivityResult(SpeechRecognitionContract(0),
        LibrarianEditResultCallback(
            this,
            0
        )
    )
    val secondResultLauncher =
        registerForActivityResult(SpeechRecognitionContract(0),
            LibrarianEditResultCallback(
                this,
                1
            )
        )
    val thirdResultLauncher =
        registerForActivityResult(SpeechRecognitionContract(0),
            LibrarianEditResultCallback(
                this,
                2
            )
        )


}
