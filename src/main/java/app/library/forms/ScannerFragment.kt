/*
 * Shows a back-camera CameraX preview inside a dialog fragment, sends frames to an analyzer on a
 * single background thread, and opens LibrarianEdit with person data. onCreateView inflates and
 * checks the layout, adds a PreviewView, starts a permission-key lookup, then either calls
 * startScanner or asks for CAMERA permission. startScanner creates the executor, the provider
 * future and the analyzer, and registers a listener that runs on the main thread when the future
 * completes. buildUseCases creates the preview, capture and analysis use cases and calls
 * bindCamera, which binds them to this fragment's lifecycle; the nullable camera fields are state
 * shared by these calls.
 */
package app.library.forms

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.camera.view.PreviewView
import contracts.ResultContract

import app.dispatch6.TaggedDispatcher
import bindings.CalendarBinding
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.core.content.ContextCompat
import app.contracts.SpeechRecognitionContract
import app.core3.BaseDialogFragment
import app.core3.CallbackHandler
import app.core3.UserPreferences
import com.google.common.util.concurrent.ListenableFuture
import androidx.camera.core.CameraControl
import androidx.camera.lifecycle.ProcessCameraProvider
import app.cleaning.ToggleListener
import app.dispatch4.TaskRunnable
import views.ViewFinder

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import pe.telbevio.modules.library.librarian.LibrarianEdit
import pe.telbevio.tools.Loading

/**
 * Camera scanner fragment of the Librarian module: shows a [PreviewView], runs image
 * analysis on a background executor and opens [LibrarianEdit] through [openLibrarianEdit].
 */
class ScannerFragment : BaseDialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var schoolSession: UserPreferences

    var cameraSelector: CameraSelector? = null
    var preview: Preview? = null
    var imageCapture: ImageCapture? = null
    var imageAnalysis: ImageAnalysis? = null
    var cameraProvider: ProcessCameraProvider? = null
    var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>? = null
    var cameraExecutor: ExecutorService? = null
    var analyzer: TaggedDispatcher? = null
    var camera: CameraControl? = null
    /**
     * Set only while bindCamera runs its rebuild, so a failure inside that rebuild does not start
     * another, which stops bindCamera and buildUseCases from calling each other without end.
     */
    private var rebuildingUseCases = false

    lateinit var binding: CalendarBinding
    lateinit var previewView: PreviewView

    /**
     * Both launchers are property initializers, so they register while the fragment is
     * constructed, before it is created, which registerForActivityResult requires.
     */
    val editLauncher = registerForActivityResult(
        SpeechRecognitionContract(0),
        ScannerResultCallback(this, 0) as androidx.activity.result.ActivityResultCallback<results.IntentResult>
    )

    val permissionLauncher = registerForActivityResult(
        ResultContract(2),
        ScannerResultCallback(this, 1)
    )

    fun startScanner() {
        // Each call makes a new executor and overwrites the field, so onDestroy shuts down only
        // the one stored last.
        cameraExecutor = Executors.newSingleThreadExecutor()
        cameraProviderFuture = ProcessCameraProvider.getInstance(binding.root.context)

        analyzer = TaggedDispatcher(QrResultHandler(this), 21)

        // The !! cannot fail because the future was assigned two lines above; the listener runs on
        // the main thread once the provider future completes.
        cameraProviderFuture!!.addListener(
            TaskRunnable(this, 27),
            ContextCompat.getMainExecutor(binding.root.context)
        )

        binding.checkBox.setOnCheckedChangeListener(ToggleListener(this, 13))
    }

    fun buildUseCases() {
        preview = Preview.Builder().build()

        cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()

        // previewView is created in onCreateView, so this method needs onCreateView to have run
        // first.
        preview?.setSurfaceProvider(previewView.surfaceProvider)

        imageCapture = ImageCapture.Builder().build()

        // Image analysis at 1280x720
        val imageAnalysisBuilder = CallbackHandler(0.toByte(), 7).apply {
            setPreviewSize(Size(1280, 720))
            resetSelection()
        }
        imageAnalysis = imageAnalysisBuilder.createConfig()

        // If createConfig returns null, nothing is set or bound; binding also needs both
        // cameraExecutor and analyzer from startScanner.
        imageAnalysis?.apply {
            val ctx = cameraProvider
            val ce = cameraExecutor
            val an = analyzer
            if (ce != null && an != null) {
                setAnalyzer(ce, an)
                // Clears earlier bindings so the newly built use cases replace them; with a null
                // cameraProvider this and the later bind are skipped.
                ctx?.unbindAll()
                bindCamera()
            }
        }
    }

    // ========================================================================
    //                     LIFECYCLE
    // ========================================================================

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The root must be a LinearLayout, because the binding below casts it and would throw
        // ClassCastException otherwise.
        val view = inflater.inflate(2131558875, container, false)

        // Every child view below is required by the layout
        var id = 2131362052
        val checkBox = ViewFinder.findChildViewById<AppCompatCheckBox>(view, id)
        if (checkBox != null) {
            id = 2131362148
            if (ViewFinder.findChildViewById<RelativeLayout>(view, id) != null) {
                id = 2131363503
                if (ViewFinder.findChildViewById<RelativeLayout>(view, id) != null) {
                    id = 2131363597
                    val previewContainer = ViewFinder.findChildViewById<LinearLayout>(view, id)
                    if (previewContainer != null) {
                        binding = CalendarBinding(view as LinearLayout, checkBox, previewContainer, 29)

                        // Intent is built but not used
                        Intent(requireActivity(), Loading::class.java)

                        schoolSession = UserPreferences(binding.root.context)

                        // Starts a permission-key lookup for the stored school ID and the "ADM021"
                        // key; RequestConfigCallback receives the result.
                        ViewFinder.getPermissionKeys(
                            requireContext(),
                            schoolSession.getIdSchoolEnc(),
                            "ADM021",
                            RequestConfigCallback(this)
                        )

                        previewView = PreviewView(binding.root.context, null)
                        val layoutParams =
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.MATCH_PARENT
                            )
                        binding.container.addView(previewView, layoutParams)

                        // === permission dispatch ===
                        if (ContextCompat.checkSelfPermission(binding.root.context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            val permissions = arrayOf(Manifest.permission.CAMERA)
                            if (ContextCompat.checkSelfPermission(binding.root.context, permissions[0]) == PackageManager.PERMISSION_GRANTED
                            ) {
                                startScanner()
                            } else {
                                // Requests the single CAMERA permission; the outcome goes to
                                // ScannerResultCallback with 1, not to startScanner directly.
                                permissionLauncher.launch(permissions)
                            }
                        } else {
                            startScanner()
                        }

                        return binding.root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    fun bindCamera() {
        try {
            // With no selector from buildUseCases, nothing binds and camera keeps its previous
            // value.
            cameraSelector?.let { cameraSelector ->
                val binding = cameraProvider?.bindToLifecycle(
                    this,
                    cameraSelector,
                    preview,
                    imageCapture,
                    imageAnalysis
                )
                // Null when cameraProvider is null, because the safe call skips bindToLifecycle.
                camera = binding?.cameraControl
            }
        } catch (ae: IllegalArgumentException) {
            // An IllegalArgumentException from bind makes the use cases rebuild once, and
            // buildUseCases calls bindCamera again.
            if (!rebuildingUseCases) {
                rebuildingUseCases = true
                try {
                    buildUseCases()
                } finally {
                    rebuildingUseCases = false
                }
            }
        }

    }
    override fun onDestroy() {
        super.onDestroy()
        // shutdown stops the executor from taking new analysis tasks while letting submitted ones
        // finish.
        cameraExecutor?.shutdown()
    }

    fun openLibrarianEdit(
        code: String?,
        name: String?,
        grade: String?,
        idPer: String?
    ) {
        // Any of the four values may be null and is still put as an extra; the activity result
        // returns through ScannerResultCallback with 0.
        val intent = Intent(binding.root.context, LibrarianEdit::class.java)
        intent.putExtra("code", code)
        intent.putExtra("name", name)
        intent.putExtra("grade", grade)
        intent.putExtra("idPer", idPer)
        editLauncher.launch(intent)
    }
}
