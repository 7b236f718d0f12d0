/*
 * An Android screen for registering a new contact. On start it asks the school server for the
 * identity-document types and fills a spinner with them. When saving, it takes the document
 * number, the names and a chosen photo and sends them to the server as one multipart upload. The
 * controller gets this activity as its view, and of the NotesView callbacks only showList and
 * setLoading do anything here: the first refills the spinner and the second ends the screen with
 * RESULT_OK. onCreate must run before pickImage or saveContact, because it sets the binding, the
 * dialog and the controller.
 */
package pe.telbevio.modules.reception.visitor

import app.adapter3.ItemListAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import contracts.ResultContract
import app.core3.ApiClient
import app.core3.BaseActivity
import app.core3.UserPreferences
import app.notes.ui.CounterController
import app.notes.ui.FlagObserver
import app.notes.ui.ModeObserver
import app.notes.ui.NotesView
import app.notes.ui.ResponseMapper
import app.visitor.VisitingContactBinding
import dispatch.DispatchRunnable
import app.dispatch3.MessageHandler
import app.helper.AppHelper
import app.visitor.listeners.ContactClickListener
import app.visitor.listeners.ContactResultCallback
import app.visiting.CounterPersonBase
import app.visiting.CounterVisitingBase
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import pe.telbevio.modules.http.request.extra.DocumentIdType
import schedulers.SchedulerProvider
import app.sort.SystemData
import app.dispatch.SpinnerSelectListener
import app.ui4.CommonUtils
import app.schedulers.WorkerSchedulers

class VisitingContact : BaseActivity(), NotesView {

    lateinit var binding: VisitingContactBinding
    lateinit var loadingDialog: ProgressDialog
    lateinit var contactController: CounterController

    lateinit var contacts: ArrayList<Any>
    lateinit var spinnerAdapter: ItemListAdapter
    lateinit var sessionData: SystemData

    /**
     * Holds the chosen photo: primary must be the file name as a String and secondary the image
     * bytes as a ByteArray, or the casts in saveContact throw ClassCastException. While it is
     * null, saveContact sends nothing.
     */
    var imageFile: MessageHandler? = null
    var selectedDocType: DocumentIdType? = null

    companion object {
        const val DEFAULT_SPINNER_POSITION = 0
    }

    val cameraLauncher = registerForActivityResult(ResultContract(2), ContactResultCallback(this, 0))

    val imagePickerLauncher = registerForActivityResult(ResultContract(1), ContactResultCallback(this, 1))

    fun pickImage() {
        val currentWindow: Window? = this.window
        if (currentWindow != null) {
            currentWindow.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        }
        imagePickerLauncher.launch(arrayOf("image/*"))
    }

    /**
     * Uploads the new contact only when a photo is set, and otherwise only shows an error. The
     * upload runs on a background scheduler and its result is observed on the main thread, so
     * observers may update the UI. navigateBack is passed unchanged to FlagObserver.
     */
    fun saveContact(navigateBack: Boolean) {
        if (imageFile != null) {
            // Shows the dialog only when it is hidden, so a second save tap does not show it
            // twice.
            if (!loadingDialog.isShowing) {
                loadingDialog.show()
            }
            // Joins host and device with a pipe, e.g. hostName "PC1" and deviceId "A9" give
            // "PC1|A9".
            val deviceMachineId = "${sessionData.hostName}|${sessionData.deviceId}"

            // When no document type is selected this is an empty string, and it is still sent as
            // an empty part.
            val docTypeId = selectedDocType?.getIdTipDocIde() ?: ""
            val documentNumber = binding.numDocText.text.toString().trim()
            val firstName = binding.nomText.text.toString().trim()
            val paternalLastName = binding.apPatText.text.toString().trim()
            val maternalLastName = binding.apMatText.text.toString().trim()

            val imageHandler = imageFile!!
            val apiService = ApiClient.getProfileService(contactController.context)

            val prefs = UserPreferences(contactController.context)

            // Each field becomes its own text/plain part, and uploadStudentDocument takes them in
            // a fixed order, so new fields must go into that argument list at the matching place.
            val academicYear =
                prefs.getIdSchoolYear().toRequestBody("text/plain".toMediaTypeOrNull())
            val userCode = prefs.getUserCode().toRequestBody("text/plain".toMediaTypeOrNull())
            val peopleId = prefs.getIdPerEnc().toRequestBody("text/plain".toMediaTypeOrNull())
            val token = prefs.getToken().toRequestBody("text/plain".toMediaTypeOrNull())

            val typeDocId = docTypeId.toRequestBody("text/plain".toMediaTypeOrNull())
            val numDocId = documentNumber.toRequestBody("text/plain".toMediaTypeOrNull())
            val firstNameBody = firstName.toRequestBody("text/plain".toMediaTypeOrNull())
            val paternalLastNameBody = paternalLastName.toRequestBody("text/plain".toMediaTypeOrNull())
            val maternalLastNameBody = maternalLastName.toRequestBody("text/plain".toMediaTypeOrNull())
            val machineBody = deviceMachineId.toRequestBody("text/plain".toMediaTypeOrNull())

            val file = MultipartBody.Part.createFormData(
                "File",
                imageHandler.primary as String,
                (imageHandler.secondary as ByteArray).toRequestBody("image/*".toMediaTypeOrNull())
            )

            // This JSON-shaped text is only written to the debug log below. The request itself
            // carries the multipart parts above.
            var jsonVal: String =
                """
            {
              "IdCicLec": "${prefs.getIdSchoolYear()}",
              "IdTipoDocIde": "$docTypeId",
              "NumDocIde": "$documentNumber",
              "NomCom": "$firstName",
              
              "ApePat": "$paternalLastName",
              "ApeMat": "$maternalLastName",
              "CodUsu": "${prefs.getUserCode()}",
              "Maq": "$deviceMachineId",
              
              "IdPerLog": "${prefs.getIdPerEnc()}",
              "TK": "***"
            }
        """
            Log.d("header", jsonVal)

            // The school base URL here comes from UserPreferences.getSchoolUrl(), not from the
            // manual trimming used in onCreate.
            apiService.uploadStudentDocument(
                "${prefs.getSchoolUrl()}/Counter/Guardar_Nuevo_Contacto",
                file, academicYear, typeDocId, numDocId, firstNameBody, paternalLastNameBody, maternalLastNameBody,
                userCode, machineBody, peopleId, token
            ).concatMap(ResponseMapper.approveFlag)
                .subscribeOn(WorkerSchedulers.background)
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(FlagObserver(contactController, navigateBack))
        } else {
            showErrorSnackbar(binding.root, "Falta seleccionar una imagen como foto.")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = VisitingContactBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }

        // Runs DispatchRunnable on a new thread of its own, outside the main thread.
        Thread(DispatchRunnable(this@VisitingContact, 13)).start()

        binding.titleText.text = "Nuevo contacto"
        // The adapter keeps this same list instance, so showList can fill it in place and the
        // spinner redraws.
        contacts = ArrayList()
        spinnerAdapter = ItemListAdapter(9, contacts)
        loadingDialog = AppHelper.createProgressDialog(this)

        val controller = CounterController()
        controller.context = binding.root.context
        controller.view = this
        contactController = controller
        binding.spinner.setAdapter(spinnerAdapter)
        binding.spinner.setOnItemSelectedListener(
            SpinnerSelectListener(
                this,
                11
            )
        )

        // The dialog stays up until showList dismisses it once the document types arrive.
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
        val apiService = ApiClient.getProfileService(contactController.context)
        val prefs = contactController.context.getSharedPreferences("pref_user", Context.MODE_PRIVATE)
        var schoolUrl = if (prefs != null) {
            val urlFromPrefs = if (prefs.getString("urlSchool", "https://google.com/") != null) CommonUtils.getTrimmedPref(prefs, "urlSchool", "https://google.com/") else "https://google.com/"
            if (urlFromPrefs!!.length > 1)
                (if (!CommonUtils.endsWithIgnoreCase(urlFromPrefs, 1, "/")) "$urlFromPrefs/" else urlFromPrefs) else "https://google.com/"
        } else "https://google.com/"

        apiService.fetchStudentInfo("${schoolUrl}/GenericoMobile/TipoDocumentoIdentidadListarCombo")
            .concatMap(ResponseMapper.unwrapDocumentIdTypes)
            .subscribeOn(WorkerSchedulers.background)
            .observeOn(SchedulerProvider.mainThread())
            .subscribe(ModeObserver(contactController, 4))

        binding.cardFirst.setOnClickListener(ContactClickListener(this, 0))
        binding.labelSecond.setOnClickListener(ContactClickListener(this, 1))
        binding.cardThird.setOnClickListener(ContactClickListener(this, 2))
    }

    override fun showMessage(msg: String?) {
    }

    override fun showCourse(items: CounterVisitingBase) {
    }

    override fun setRefreshing2(isRefreshing: Boolean) {
    }

    /**
     * Closes the dialog, confirms the save and ends the screen with RESULT_OK in both branches.
     * With navigateBack it also puts an empty "idPerEnc" extra on the activity's own intent, which
     * is returned as the result data.
     */
    override fun setLoading(navigateBack: Boolean) {
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        Toast.makeText(binding.root.context, "Se guardó correctamente",
            Toast.LENGTH_SHORT).show()

        if (navigateBack) {
            val data = this.intent
            data.putExtra("idPerEnc", "")
            setResult(Activity.RESULT_OK, data)
            finish()
        } else {
            setResult(Activity.RESULT_OK, this.intent)
            finish()
        }
    }

    override fun showSummary(items: CounterPersonBase) {
    }

    override fun showNotes(items: ArrayList<Any>) {
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun showList(items: ArrayList<Any>) {
        // contacts is a lateinit non-null list, so this block always runs. It clears the old
        // entries first so a repeated load does not duplicate items.
        contacts?.let {
            it.clear()

            if (loadingDialog.isShowing) {
                loadingDialog.dismiss()
            }
            it.addAll(items)
            spinnerAdapter.notifyDataSetChanged()
        }
    }

    override fun showItems(items: ArrayList<Any>) {
    }

    /**
     * Hands the up arrow to the back dispatcher, which gives it the same handling as a back press.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return false
    }
}
