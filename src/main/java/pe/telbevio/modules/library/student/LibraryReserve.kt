/*
 * Screen for reserving a library material, whose id is read from the "idMat" intent extra.
 * onCreate wires a LibraryReserveController to this activity as its view and shows the loading
 * dialog. It then runs ReserveTask mode 0 on a new thread and posts mode 1 two seconds later. The
 * two cards get ReserveClickListener modes 0 and 1. The controller reports back through the
 * LibraryView callbacks, which dismiss the loading dialog and show a snackbar.
 */
package pe.telbevio.modules.library.student

import android.os.Bundle
import android.os.Handler
import app.auth.CallbackDispatcher
import app.camera.LibraryReserveBinding
import app.contracts.SpeechRecognitionContract
import app.core3.BaseActivity
import app.controller.LibraryReserveController
import app.dto.LibraryMaterial
import app.dto.MaterialResult
import app.library.ReserveTask
import app.library.LibraryView
import app.library.ReserveClickListener
import app.task.LoadingDialog

class LibraryReserve : BaseActivity(), LibraryView {

    lateinit var b: LibraryReserveBinding

    /** The screen's views (the same as b). */
    val binding: LibraryReserveBinding
        get() = b
    lateinit var loading: LoadingDialog
    lateinit var controller: LibraryReserveController
    lateinit var systemData: app.sort.SystemData

    var materialId : String = ""
    /**
     * Registration happens as a field initializer because registerForActivityResult must be called
     * before the activity reaches the started state.
     */
    val resultLauncher = registerForActivityResult(SpeechRecognitionContract(0), CallbackDispatcher(1, this) as androidx.activity.result.ActivityResultCallback<results.IntentResult>)

    companion object{
        const val MODE_NONE = 0
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = LibraryReserveBinding.inflate(layoutInflater)
        setContentView(b.root)

        // TOOLBAR
        setSupportActionBar(b.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        b.titleText.text = "Generar reserva"

        loading = LoadingDialog(this)
        b.root.context.getSharedPreferences("pref_user", MODE_PRIVATE)
        // Handler intent
        materialId = intent.getStringExtra("idMat")?: ""
        // Carga servicios
        val context = b.root.context
        // The controller gets its view and context before any task below is started with this
        // activity.
        val handler = LibraryReserveController()
        handler.view = this
        handler.context = context
        controller = handler
        // Carga datos
        if(!loading.isShowing){
            loading.show()
        }
        // Mode 0 runs on a plain background thread. Mode 1 is posted through a Handler on the main
        // looper, which is the current thread in onCreate, and runs 2000 ms later.
        val handlerThread = Thread(ReserveTask(this, 0))
        handlerThread.start()
        // Se dispara a los 2 segundos
        Handler().postDelayed(ReserveTask(this, 1), 2000)

        // CLICK LISTENERS
        b.firstCard.setOnClickListener(ReserveClickListener(this, 0))
        b.secondCard.setOnClickListener(ReserveClickListener(this, 1))
    }

    /**
     * These list, info and detail callbacks do nothing on this screen.
     */
    override fun showList(items: LibraryMaterial) {}

    override fun showInfo(url: String, type: String, name: String, id: String, idModule : String) {}

    override fun showDetails(items: MaterialResult) {}

    // RESERVA
    override fun showSuccessSnack() {
        if(loading.isShowing){
            loading.dismiss()
        }
        showSnackbar(b.root, "Se reservó correctamente.")
        // ReserveTask mode 2 runs on the main thread 2000 ms after the success snackbar appears.
        Handler().postDelayed(ReserveTask(this, 2), 2000)
    }

    override fun showErrorSnack(title: String, error: Throwable) {
        if(loading.isShowing){
            loading.dismiss()
        }
        // The title is not used, and no snackbar is shown when the error has no message.
        error.message?.let {
            showErrorSnackbar(b.root, it)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    /**
     * Only the throwable's message is displayed; the message argument is ignored.
     */
    override fun showError(message: String, e: Throwable) {
        showErrorSnack(message, e)
    }

    override fun hideProgress() {
        if (loading.isShowing) {
            loading.dismiss()
        }
    }
}
