/*
 * Runs a back-camera QR reader screen. onCreate inflates and checks the layout, builds the holder,
 * toolbar, scanner object and a full-size PreviewView. It then calls initCameraProvider if the
 * camera permission is already granted, and otherwise launches permissionLauncher.
 * initCameraProvider makes a fresh single-thread executor and analyzer, then waits for the camera
 * provider on the main thread before calling startCamera. startCamera builds the preview, capture
 * and analysis use cases and hands off to bindUseCases. showMessage returns a name and code to the
 * caller and finishes.
 */
package pe.telbevio.modules.library.librarian

import app.task.LoadingDialog


import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview

import androidx.camera.core.CameraControl

import app.cleaning.ToggleListener

import com.google.common.util.concurrent.ListenableFuture


import androidx.camera.lifecycle.ProcessCameraProvider

import views.ViewFinder

import app.dispatch3.ListDataSource

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Size
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import contracts.ResultContract

import com.google.android.material.appbar.AppBarLayout

import f4.OwlHolder

import app.callback2.TaggedCallback

import androidx.core.content.ContextCompat

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import app.dispatch6.TaggedDispatcher

import app.camera.MultiTask

import app.core3.BaseActivity
import app.core3.CallbackHandler

import app.library.forms.LibrarianLoadQRBookCallback
import app.library.forms.LibrarianView

import app.dto.SanctionSummary

class LibrarianLoadQRBook : BaseActivity(), LibrarianView {

    private lateinit var binding: OwlHolder
    /**
     * Registered in a field initializer so registration happens while the activity is being
     * constructed, before it is started, as registerForActivityResult requires.
     */
    private val permissionLauncher = registerForActivityResult(ResultContract(2), LibrarianLoadQRBookCallback(this) as androidx.activity.result.ActivityResultCallback<Any>)
    private lateinit var loadingDialog:LoadingDialog
    var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
    var cameraProvider: ProcessCameraProvider? = null
    private var cameraSelector: CameraSelector? = null
    private var imageCapture: ImageCapture? = null
    private var imageAnalysis: ImageAnalysis? = null
    private var preview: Preview? = null
    var camera: CameraControl? = null
    private lateinit var previewView: PreviewView
    private var cameraExecutor: ExecutorService? = null
    private var barcodeAnalyzer: TaggedDispatcher? = null
    private var barcodeScanner:MultiTask? = null
    /**
     * Guards against endless recursion, because bindUseCases calls startCamera, which calls
     * bindUseCases again.
     */
    private var bindRetried = false

    // The QR callback (TaggedCallback kind 29) reads the screen's parts under these names.
    val b: OwlHolder get() = binding
    val loading: LoadingDialog get() = loadingDialog
    /**
     * Throws if read before onCreate has assigned barcodeScanner.
     */
    val controller: MultiTask get() = barcodeScanner!!

    /**
     * Public pass-through to the base activity's confirmation dialog, with arguments in the same
     * order.
     */
    fun showDialog(listener: callbacks.ResultCallback, title: String, message: String, positive: String, negative: String) =
        showConfirmationDialog(listener, title, message, positive, negative)
    
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the root is attached only by setContentView below.
        val view = layoutInflater.inflate(2131558498, null, false)
        // Id of the required view being looked up, reported if it is missing
        var id = 2131361909
        // Each failed lookup returns to the bind label with id still holding the missing view's
        // id, which then reaches the throw after the block. Some lookups only check that a view is
        // present and discard it. Full success returns from onCreate before the throw.
        run bind@{
            if (ViewFinder.findChildViewById<AppBarLayout>(view, id) == null) return@bind
            id = 2131362052
            val checkBox = ViewFinder.findChildViewById<AppCompatCheckBox>(view, id) ?: return@bind
            id = 2131362148
            if (ViewFinder.findChildViewById<RelativeLayout>(view, id) == null) return@bind
            id = 2131363040
            if (ViewFinder.findChildViewById<LinearLayout>(view, id) == null) return@bind
            id = 2131363097
            if (ViewFinder.findChildViewById<ImageView>(view, id) == null) return@bind
            id = 2131363503
            if (ViewFinder.findChildViewById<RelativeLayout>(view, id) == null) return@bind
            id = 2131363553
            if (ViewFinder.findChildViewById<LinearLayout>(view, id) == null) return@bind
            id = 2131363597
            val container = ViewFinder.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = 2131364113
            val titleView = ViewFinder.findChildViewById<TextView>(view, id) ?: return@bind
            id = 2131364144
            val toolbar = ViewFinder.findChildViewById<Toolbar>(view, id) ?: return@bind
            // Assumes the layout root is a ConstraintLayout; any other root type fails the cast.
            val root = view as ConstraintLayout
            binding = OwlHolder(root, checkBox, container, titleView, toolbar, 8)

            setContentView(root)
            setSupportActionBar(binding.toolbar as Toolbar)

            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            loadingDialog = LoadingDialog(this)
            (binding.titleView as TextView).setText("Lector de QR")
            val scanner = MultiTask(10, null, null, false)
            // The scanner gets both this activity and the root's context; controller exposes it to
            // the QR callback.
            scanner.primary = this@LibrarianLoadQRBook
            scanner.secondary = (binding.root as ConstraintLayout).context
            barcodeScanner = scanner
            // Created in code and added to the container, so it fills that container rather than
            // coming from the layout.
            previewView = PreviewView((binding.root as ConstraintLayout).context)
            (binding.container as LinearLayout).addView(previewView,
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT))

            // The camera starts here only when the permission is already held; otherwise nothing
            // starts until the launcher's callback acts.
            if (ContextCompat.checkSelfPermission((binding.root as ConstraintLayout).context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
                if (ContextCompat.checkSelfPermission((binding.root as ConstraintLayout).context,Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    permissionLauncher.launch(arrayOf(Manifest.permission.CAMERA))
                } else {
                    initCameraProvider()
                }
            } else {
                initCameraProvider()
            }
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    fun initCameraProvider() {
        // Shuts down any executor from an earlier call before replacing it, so repeated
        // initialisation does not leave idle threads behind.
        cameraExecutor?.shutdown()
        cameraExecutor = Executors.newSingleThreadExecutor()
        val context = (binding.root as ConstraintLayout).context
        cameraProviderFuture = ListDataSource.getCameraProvider(context)
        // A new analyzer is built on every call, wrapping this activity in a kind-29 callback.
        barcodeAnalyzer = TaggedDispatcher(TaggedCallback(this@LibrarianLoadQRBook, 29), 21)

        // The listener runs only after the future completes, so get() here returns at once. It
        // runs on the main executor because binding to the lifecycle happens from there.
        cameraProviderFuture!!.addListener({
            cameraProvider = cameraProviderFuture?.get() as ProcessCameraProvider?
            startCamera()
        }, ContextCompat.getMainExecutor(context))

        (binding.checkBox as AppCompatCheckBox).setOnCheckedChangeListener(ToggleListener(this, 12))
    }
    /**
     * Rebuilds every use case from scratch, so a retry from bindUseCases binds fresh instances
     * rather than ones that already failed.
     */
    fun startCamera() {
        preview = Preview.Builder().build()
        cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()

        preview?.setSurfaceProvider(previewView.surfaceProvider)
        imageCapture = ImageCapture.Builder().build()

        // The analysis use case comes from this handler after it is configured with a 1280x720
        // size.
        val builder = CallbackHandler(0.toByte(), 7).apply {

            setPreviewSize(Size(1280, 720))
            resetSelection()
        }
        val analysis = builder.createConfig()
        imageAnalysis = analysis
        // If either the executor or the analyzer is null, nothing is bound and the preview stays
        // empty.
        cameraExecutor?.let { executor ->
            barcodeAnalyzer?.let { analyzer ->
                analysis.setAnalyzer(executor, analyzer)
                // Unbinds earlier use cases first so a rebuild does not leave the old set attached
                // to the lifecycle.
                cameraProvider?.unbindAll()
                bindUseCases()
            }
        }
    }
    /**
     * Stores the bound camera's control. It stays unchanged if the selector is null, and becomes
     * null if the provider is null.
     */
    fun bindUseCases() {
        try {
            cameraSelector?.let { selector ->
                camera = cameraProvider?.bindToLifecycle(this, selector, preview, imageCapture, imageAnalysis)?.cameraControl
            }
        }catch (e:IllegalArgumentException){
            // On IllegalArgumentException, all use cases are rebuilt and binding is tried once more.
            if (!bindRetried) {
                // Example: the first bind throws, so the flag becomes true and startCamera runs.
                // If its bind throws again, the flag blocks a third try and the error is dropped.
                // The flag is then reset so a later call may retry once more.
                bindRetried = true
                startCamera()
                bindRetried = false
            }
        }
    }
    override fun onDestroy() {
        // Stops the analysis thread before the base class tears down the activity.
        cameraExecutor?.shutdown()
        super.onDestroy()
    }

    /**
     * These LibrarianView callbacks are left empty on this screen.
     */
    override fun showDetails(info: SanctionSummary) {}

    override fun showList(items: ArrayList<Any>) {}

    override fun showTitle(enc: String) {}

    override fun showMessage(name: String, code:String) {
        // Dismisses the dialog only when it is showing.
        if (loadingDialog.isShowing) loadingDialog.dismiss()
        val outBundle=intent
        outBundle.putExtra("name",name)
        outBundle.putExtra("code",code)
        // -1 is Activity.RESULT_OK. The extras are returned on the activity's own launching
        // intent.
        this.setResult(-1,outBundle)
        finish()
    }

    override fun showLoading() {}

    override fun dismissLoading() {}

    override fun showError(message: String?, e: Throwable?) {}

    override fun onSupportNavigateUp(): Boolean {
        // Sends up-navigation through the back dispatcher, so it behaves like a back press.
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    companion object{
        const val REQUEST_CODE_DEFAULT=0
    }

}
