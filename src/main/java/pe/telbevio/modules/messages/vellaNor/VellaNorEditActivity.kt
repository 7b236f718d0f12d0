/*
 * Builds a message-editing screen: onCreate binds the layout by hand, reads sender, recipient,
 * subject and mode extras from the Intent, and wires a recipient list and an attachment list.
 * Button, card, checkbox and back handling are passed to listener objects, each created with this
 * activity and an index. When the noNew extra is true, onCreate queues a mail-details request. Two
 * static stores on NewMessageActivity are replaced with fresh LoadState objects before this screen
 * subscribes observers to them, so updates pushed into them reach this instance. onActivityResult
 * appends recognized speech to the search field, or adds a picked document to the attachment
 * adapter if it is under the size limit.
 */
package pe.telbevio.modules.messages.vellaNor

import adapters.AttachmentAdapter
import adapters.SpacingDecoration
import vellanor.helpers.MessageEditClickListener
import consumers.RecipientCallback
import app.contracts.SpeechRecognitionContract
import app.core3.BaseActivity
import app.core3.CallbackHandler
import app.core3.UserPreferences
import app.ui3.ListScreenBinding2
import dispatch.CallbackDispatcher
import app.functions.RxDefaults
import app.adapters.FragmentState
import handlers.SpeechInputClickListener
import app.helper.AppHelper
import app.network.callbacks.ApiRequests
import observables.CounterObservable
import app.rx.CallbackObserver
import app.course.listeners.RecipientAdapter
import app.citation.ResponseHandler
import callbacks.ResultCallback
import state.LoadState
import helpers.TimeHelper
import app.cleaning.ToggleListener
import views.ViewFinder
import pe.telbevio.modules.messages.NewMessageActivity
import pe.telbevio.tools.constructors.File
import pe.telbevio.tools.files.FilePathResolver
import android.app.ProgressDialog
import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.provider.OpenableColumns
import android.speech.RecognizerIntent
import android.util.Log
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.Calendar
import java.util.UUID

/**
 * Every lateinit field except the adapters and binding is set in onCreate. tempFileName must be
 * set before onActivityResult can use it.
 */
class VellaNorEditActivity : BaseActivity() {
    lateinit var binding: ListScreenBinding2
    lateinit var containerLayout: LinearLayout
    lateinit var webView: WebView
    lateinit var codeSend: String
    lateinit var nameSend: String
    lateinit var teacherCode: String
    lateinit var teacherName: String
    lateinit var subject: String
    lateinit var subjectDefault: String
    lateinit var correspondenceId: String
    lateinit var mProgressDialog: ProgressDialog
    lateinit var tempFileName: String
    lateinit var pd: UserPreferences
    var noNewMode:Boolean=false
    lateinit var adapterStudent: RecipientAdapter
    lateinit var filesSend: ArrayList<File>
    var pendingText: String? = null
    lateinit var adapterFile: AttachmentAdapter
    lateinit var dateReceived: String
    lateinit var messageType: String
    lateinit var typeMessage:String
    /**
     * Its time in milliseconds is compared with TimeHelper.now() in isDateValid.
     */
    @JvmField val calendar: Calendar = Calendar.getInstance()
    @JvmField var timestamp: Long = 0
    var textBuffer: String = ""
    /**
     * Registered in a field initializer because AndroidX needs result launchers registered before
     * the activity reaches STARTED.
     */
    @JvmField val attachmentLauncher = registerForActivityResult(
        SpeechRecognitionContract(0) as androidx.activity.result.contract.ActivityResultContract<Intent, Any?>,
        app.cas.students.CallbackDispatcher(this, 10)
    )

    /**
     * Returns true only when firstCheckBox is checked and the calendar time is strictly later than
     * now. In every other case, including an unchecked box, it shows the snackbar and returns
     * false.
     */
    fun isDateValid(): Boolean {
        if ((binding.firstCheckBox as CheckBox).isChecked && TimeHelper.now() < calendar.time.time) {
            return true
        } else {
            showSnackbar(
                binding.rootLayout,
                "La fecha no es válida, ingresar una fecha mayor al actual."
            )
            return false
        }
    }

    companion object {
        const val FLAG_NONE = 0

        /**
         * Maps null and any casing of the literal text "null" (for example "NULL") to an empty
         * string. Any other input is returned unchanged.
         */
        @JvmStatic
        fun sanitizeString(
            activity: VellaNorEditActivity,
            input: String?
        ): String {
            return if (input == null || input.equals("null", ignoreCase = true)) "" else input
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // The speech result branch. The first entry of RecognizerIntent.EXTRA_RESULTS is taken
            // as the recognized phrase.
            200 -> if (resultCode == RESULT_OK && data != null) {
                val results =
                    data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                val spokenText = results!![0]
                val currentText = (binding.searchField as EditText).text.toString()
                // Appends with one separating space. For example, "Hola" plus "mundo" gives "Hola
                // mundo", but an empty field gives " mundo" with a leading space.
                val newText = "$currentText $spokenText"
                (binding.searchField as EditText).setText(newText, TextView.BufferType.EDITABLE)
            }
            // The document-pick branch. It reads the display name and size of the returned content
            // URI through OpenableColumns.
            234 -> if (resultCode == RESULT_OK && data != null) {
                val selectedFileUri = data.getData()
                val contentResolverCtx = contentResolver
                val returnCursor = contentResolverCtx.query(selectedFileUri!!, null, null, null, null, null)
                // An empty or null cursor adds nothing. A row whose SIZE is null is also skipped
                // without any message to the user.
                if (returnCursor != null && returnCursor.moveToFirst()) {
                    Log.d("adding", "onActivityResult: entrando")
                    val attachmentName =
                        returnCursor.getString(returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                    val sizeIdx = returnCursor.getColumnIndex(OpenableColumns.SIZE)
                    if (!returnCursor.isNull(sizeIdx)) {
                        val fileSize = returnCursor.getString(sizeIdx)!!.toLong()
                        // Límite de 5 MB por archivo adjunto
                        if (fileSize >= 5_242_880) {
                            showConfirmationDialog(
                                ResponseHandler(18),
                                "Mensaje",
                                "El archivo tiene un peso superior a " +
                                    app.helper.AppHelper.formatFileSize(5_242_880L) +
                                    ". Adjuntar un archivo menor.",
                                "Aceptar",
                                ""
                            )
                        } else {
                            Log.d("authority", "" + selectedFileUri.authority)
                            val fileName: String
                            // The resolver gets the per-instance tempFileName, which is made
                            // unique with a UUID in onCreate. A null result means the file is not
                            // added.
                            val path = FilePathResolver.getPath(this, selectedFileUri, tempFileName)
                            if (path != null) {
                                val fileModel = File(path, attachmentName, fileSize, this.tempFileName)
                                adapterFile.addFile(fileModel, 10485760, true)
                                // fileName carries the message to toast rather than a name. It is
                                // empty on success, so the toast at the next check appears only
                                // when the path could not be resolved.
                                fileName = ""
                            } else {
                                fileName = "Archivo sin acceso de lectura."
                            }
                            if (fileName.length > 0) {
                                Toast.makeText(this.applicationContext, fileName, Toast.LENGTH_LONG).show()
                            }
                        }
                    }
                }
                // The safe call closes the cursor on every path, including when it had no rows,
                // and skips the call when the query returned null.
                returnCursor?.close()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 🔹 ViewBinding
        val view = layoutInflater.inflate(2131558513, null, false)
        // Before each lookup, id is set to the view being searched for. If a lookup fails, the
        // block returns null and id still names the missing view for the exception message.
        var id = 2131361909
        val viewBinding = run lookup@{
            // This view and the ones checked at the ImageView and final LinearLayout lookups are
            // only tested for presence. They are not passed into ListScreenBinding2.
            if (ViewFinder.findChildViewById(view, id) as AppBarLayout? == null) return@lookup null
            id = 2131361961
            val editText = ViewFinder.findChildViewById(view, id) as EditText? ?: return@lookup null
            id = 2131362256
            val checkBox = ViewFinder.findChildViewById(view, id) as CheckBox? ?: return@lookup null
            id = 2131362359
            val checkBox2 = ViewFinder.findChildViewById(view, id) as CheckBox? ?: return@lookup null
            id = 2131362449
            val cardView = ViewFinder.findChildViewById(view, id) as CardView? ?: return@lookup null
            id = 2131362453
            val textView = ViewFinder.findChildViewById(view, id) as TextView? ?: return@lookup null
            id = 2131362648
            val recyclerView = ViewFinder.findChildViewById(view, id) as RecyclerView? ?: return@lookup null
            id = 2131362649
            val cardView2 = ViewFinder.findChildViewById(view, id) as CardView? ?: return@lookup null
            id = 2131362710
            val textView2 = ViewFinder.findChildViewById(view, id) as TextView? ?: return@lookup null
            id = 2131363097
            if (ViewFinder.findChildViewById(view, id) as ImageView? == null) return@lookup null
            id = 2131363180
            val fab = ViewFinder.findChildViewById(view, id) as FloatingActionButton? ?: return@lookup null
            id = 2131363574
            val linearLayout = ViewFinder.findChildViewById(view, id) as LinearLayout? ?: return@lookup null
            id = 2131363747
            val linearLayout2 = ViewFinder.findChildViewById(view, id) as LinearLayout? ?: return@lookup null
            id = 2131363855
            val fab2 = ViewFinder.findChildViewById(view, id) as FloatingActionButton? ?: return@lookup null
            id = 2131363992
            val editText2 = ViewFinder.findChildViewById(view, id) as EditText? ?: return@lookup null
            id = 2131364113
            val textView3 = ViewFinder.findChildViewById(view, id) as TextView? ?: return@lookup null
            id = 2131364137
            val recyclerView2 = ViewFinder.findChildViewById(view, id) as RecyclerView? ?: return@lookup null
            id = 2131364138
            val cardView3 = ViewFinder.findChildViewById(view, id) as CardView? ?: return@lookup null
            id = 2131364139
            if (ViewFinder.findChildViewById(view, id) as LinearLayout? == null) return@lookup null
            id = 2131364144
            val toolbar = ViewFinder.findChildViewById(view, id) as Toolbar? ?: return@lookup null
            ListScreenBinding2(
                view as RelativeLayout, editText, checkBox, checkBox2, cardView,
                textView, recyclerView, cardView2, textView2, fab,
                linearLayout, linearLayout2, fab2, editText2, textView3,
                recyclerView2, cardView3, toolbar
            )
        }
        if (viewBinding == null) {
            // Fails fast with the resource name of the first missing view, so a layout change
            // cannot leave the binding partly built.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        this.binding = viewBinding

        // Must run before the findViewById call for the school icon, which searches the content
        // view set here.
        setContentView(binding.rootLayout)
        setSupportActionBar(binding.toolbar)
        val ab = getSupportActionBar()
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true)
        }
        com.bumptech.glide.Glide.with(this)

        // 🔹 Variables básicas
        tempFileName = "__TEMP_FILE_" + UUID.randomUUID()
        mProgressDialog = AppHelper.createProgressDialog(this)
        codeSend = intent.getStringExtra("idSend") ?: ""
        teacherCode = intent.getStringExtra("codeTeacher") ?: ""
        nameSend = intent.getStringExtra("nameSend") ?: ""
        teacherName = intent.getStringExtra("nameTeacher") ?: ""
        subject = intent.getStringExtra("subject") ?: ""
        subjectDefault = intent.getStringExtra("subjectDef") ?: ""
        noNewMode = intent.getBooleanExtra("noNew", false)
        dateReceived = intent.getStringExtra("dateReceive") ?: ""
        val title: String = intent.getStringExtra("title") ?: ""
        val agr: String = intent.getStringExtra("agr") ?: ""
        // Defaults to "nuevo" when the caller passes no type extra. Every other string extra
        // defaults to an empty string.
        messageType = intent.getStringExtra("type") ?: "nuevo"
        correspondenceId = intent.getStringExtra("idCor") ?: ""
        typeMessage = intent.getStringExtra("typeMessage") ?: ""
        filesSend = ArrayList<File>()

        // Both stores are static on NewMessageActivity and are replaced before the subscriptions
        // near the end of onCreate. Observers therefore attach to these new instances, not to ones
        // left from an earlier screen.
        NewMessageActivity.messageStore = LoadState(0.toByte(), 14)
        NewMessageActivity.recipientStore = LoadState(0.toByte(), 14)
        pd = UserPreferences(applicationContext)
        // Starts with the string resource as the header text. It is replaced only when the title
        // extra is non-empty.
        val message: String = getString(2131952258)
        binding.dateText.setText(message)

        if (title.length > 0) {
            binding.dateText.setText(title)
        }

        AppHelper.loadSchoolIcon(findViewById<ImageView>(2131363097), this)

        containerLayout = binding.detailLayout as LinearLayout

        (binding.emailText as EditText).setText(subject)

        // 🔹 Botones y acciones principales
        (binding.contentList as FloatingActionButton).setOnClickListener(
            MessageEditClickListener(this, 0)
        )
        // If building the WebView with the activity context throws, it falls back to the
        // application context.
        try {
            webView = WebView(this)
        } catch (e: Exception) {
            webView = WebView(this.applicationContext)
        }

        // With no idSend extra, the sender becomes codeSend and nameSend taken from pd, and the
        // recipient adapter is built with mode 1 and left empty. Otherwise mode 0 is used and the
        // teacher is pre-added as the only recipient.
        if (codeSend.length == 0) {
            codeSend = pd.user
            this.nameSend = pd.lastName + " " + pd.name
            this.adapterStudent = RecipientAdapter(this, 1, 1)
            val layoutManager = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
            (binding.extraText as RecyclerView).setLayoutManager(layoutManager)
            (binding.extraText as RecyclerView).setAdapter(this.adapterStudent)
            (binding.extraText as RecyclerView).addItemDecoration(SpacingDecoration(0))
        } else {
            this.adapterStudent = RecipientAdapter(this, 0, 1)
            val layoutManager2 = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
            (binding.extraText as RecyclerView).setLayoutManager(layoutManager2)
            (binding.extraText as RecyclerView).setAdapter(this.adapterStudent)
            (binding.extraText as RecyclerView).addItemDecoration(SpacingDecoration(0))
            // Each recipient row is a ContentValues with keys code, desc and idPerRef. idPerRef is
            // left empty for this pre-filled teacher.
            val initialRecipientMap = ContentValues()
            initialRecipientMap.put("code", this.teacherCode)
            initialRecipientMap.put("desc", this.teacherName)
            initialRecipientMap.put("idPerRef", "")
            this.adapterStudent.addItem(initialRecipientMap)
        }

        (binding.bottomCard as CardView).setOnClickListener(
            MessageEditClickListener(this, 1)
        )

        this.adapterFile=AttachmentAdapter(this, 1, false,null)
        val layoutManager2 = LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
        (binding.listView as RecyclerView).setAdapter(this.adapterFile)
        (binding.listView as RecyclerView).setLayoutManager(layoutManager2)
        (binding.listView as RecyclerView).addItemDecoration(SpacingDecoration(0))

        // filesSend is a fresh empty list at this point, so this branch passes files to the
        // adapter only if the list has been filled first.
        if (this.filesSend.size > 0) {
            this.adapterFile.setFiles(this.filesSend)
        }

        // Edit or reply mode: the progress dialog is shown first. The details request, built with
        // the typeMessage extra and the correspondence id, is queued on the CallbackHandler
        // singleton, and CallbackHandler(this, 26) receives the response.
        if (noNewMode) {
            mProgressDialog.show()
            val typeMessageandId= typeMessage
            val request = ApiRequests.requestMailDetails(
                CallbackHandler(this, 26),
                typeMessageandId,
                this.pd.getSchoolUrl(),
                this.pd.getSchoolUrl2(),
                this.pd.peopleId,
                this.pd.user,
                correspondenceId,
                this.pd.token
            )
            CallbackHandler.getInstance(this.applicationContext).addRequest(request)
        }

        // Shows the title-cased name followed directly by the code in parentheses with no space.
        // For example, a code of "123" ends the text with "(123)".
        binding.subtitleText.setText(
            AppHelper.toTitleCase(this.nameSend) + "(" + this.codeSend + ")"
        )

        (binding.summaryCard as CardView).setOnClickListener(
            MessageEditClickListener(this, 2)
        )
        (binding.fabAction as FloatingActionButton).setOnClickListener(
            SpeechInputClickListener(29, this, agr)
        )

        // Each store's observable gets its own CallbackObserver using RxDefaults.scheduler.
        // Messages go to a CallbackDispatcher and recipients go to a RecipientCallback.
        val messageObservable = NewMessageActivity.messageStore.observable as CounterObservable<*>
        val errorHandler = RxDefaults.scheduler
        CallbackDispatcher(this, 20).also {
            val observer =
                CallbackObserver(it, errorHandler)
            messageObservable.subscribe(observer)
        }
        val recipientsObservable2 = NewMessageActivity.recipientStore.observable as CounterObservable<*>
        RecipientCallback(this, 24).also {
            val observer =
                CallbackObserver(it, errorHandler)
            recipientsObservable2.subscribe(observer)
        }

        (binding.firstCheckBox as CheckBox).setOnCheckedChangeListener(
            ToggleListener(
                this,
                2
            )
        )

        (binding.headerCard as CardView).setOnClickListener(
            MessageEditClickListener(this, 3)
        )

        // Passing this as the lifecycle owner ties the back callback to the activity's lifecycle.
        // The callback is removed when the activity is destroyed.
        val dispatcher = this.onBackPressedDispatcher
        val callback =
            FragmentState(this, 4)
        dispatcher.addCallback(this, callback)
    }

    /**
     * Sends the toolbar up arrow through the back dispatcher, so it runs the same FragmentState
     * callback as the system back button.
     */
    override fun onSupportNavigateUp(): Boolean {
        this@VellaNorEditActivity.onBackPressedDispatcher.onBackPressed()
        return false
    }
}
