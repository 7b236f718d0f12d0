package app.adapter3

import android.media.MediaPlayer
import android.util.Size
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import android.content.Intent
import app.scanner.AnalyzerSink
import app.ui3.LoginCoordinator
import com.google.common.util.concurrent.ListenableFuture
import pe.telbevio.R
import pe.telbevio.modules.medicine.triaje.adm.AttentionLoadQRInfo
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The TriageResultHandler2 casts below to typed callbacks are unchecked.
 */
@Suppress("UNCHECKED_CAST")
class QrScannerController(
    val binding: LoginCoordinator,
    val activity: RatificationController
) {
    private lateinit var cameraSelector: CameraSelector
    private lateinit var preview: Preview
    private lateinit var imageCapture: ImageCapture
    private lateinit var imageAnalyzer: ImageAnalysis
    var cameraProvider: ProcessCameraProvider? = null
    lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    private lateinit var cameraExecutor: ExecutorService

    private lateinit var analyzer: AnalyzerSink
    var camera: CameraControl? = null

    var lastScanTime = 0L
    var code: String? = null
    var name: String? = null
    var grade: String? = null
    var id: String? = null
    var torchEnabled = false
    /** Whether the QR list is offered (the menu has ADM020); set when the nursing menu loads. */
    var qrEnabled = false

    /**
     * registerForActivityResult must run before the activity is STARTED. Because these are
     * property initializers, the controller must be constructed early.
     */
    val permissionLauncher = activity.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        TriageResultHandler2(this, 0) as ActivityResultCallback<Map<String, Boolean>>
    )
    val triageLauncher = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        TriageResultHandler2(this, 2) as ActivityResultCallback<ActivityResult>
    )
    val attentionLauncher = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        TriageResultHandler2(this, 3) as ActivityResultCallback<ActivityResult>
    )
    val qrResultLauncher = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        TriageResultHandler2(this, 4) as ActivityResultCallback<ActivityResult>
    )
    val submitLauncher = activity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        TriageResultHandler2(this, 5) as ActivityResultCallback<ActivityResult>
    )

    /**
     * CameraX: Configura y vincula los casos de uso de la cámara (preview, imageCapture e imageAnalyzer).
     */
    fun startCamera() {
        // Requires cameraExecutor and analyzer, which setupCamera assigns before this runs.
        preview = Preview.Builder().build()
        cameraSelector =
            CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
        preview.setSurfaceProvider(binding.queue.surfaceProvider)

        imageCapture = ImageCapture.Builder().build()
        val analysisBuilder = ImageAnalysis.Builder()
        analysisBuilder.setTargetResolution(Size(1280, 720))
        // Frames arriving while the analyzer is busy are dropped, so only the newest frame is
        // analyzed.
        analysisBuilder.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
        imageAnalyzer = analysisBuilder.build().apply {
            setAnalyzer(
                cameraExecutor,
                analyzer
            )
        }
        // Unbind first so the same use cases are never bound twice. With no provider, nothing is
        // bound and camera stays null.
        cameraProvider?.unbindAll()
        camera = cameraProvider?.bindToLifecycle(
            activity,
            cameraSelector,
            preview,
            imageCapture,
            imageAnalyzer
        )?.cameraControl
    }

    /**
     * Inicializa el ejecutor, el proveedor de cámara, el analizador de QR y los listeners de la vista.
     */
    /** Starts the QR scanner (camera, analyzer and listeners). */
    fun startScanner() = setupCamera()

     fun setupCamera() {
        // Each call creates a fresh provider future; the executor is created once and reused.
        if (!::cameraExecutor.isInitialized) cameraExecutor = Executors.newSingleThreadExecutor()
        cameraProviderFuture = ProcessCameraProvider.getInstance(binding.store.context)
        analyzer = AnalyzerSink {
            val now = System.currentTimeMillis()
            // Scans within 2000 ms of the last accepted one are ignored. For example, with an
            // accepted scan at 10000, one at 11500 is dropped and one at 12000 is taken.
            if (now - lastScanTime >= 2000) {
                lastScanTime = now
                // El analizador corre en cameraExecutor; la cámara y la vista se manejan en el hilo principal.
                binding.store.post {
                    playBeep()
                    disableTorch()
                    // Takes the text after the last "="; if there is no "=", the whole scanned
                    // text is used.
                    name = it.substringAfterLast("=")
                    openAttentionInfo()
                }
            }
        }

        val mainExecutor = ContextCompat.getMainExecutor(binding.store.context)
        // Runs on the main thread, where bindToLifecycle must be called.
        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            startCamera()
        }, mainExecutor)
        binding.source.setOnCheckedChangeListener {
                buttonView,
                isChecked
            ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            torchEnabled = isChecked
            camera?.enableTorch(isChecked)
        }
        binding.dispatcher.setOnClickListener {
            disableTorch()
            openAttentionInfo()
        }
    }

    /**
     * MediaPlayer: Reproduce el sonido de lectura.
     */
    private fun playBeep() {
        val mp = MediaPlayer.create(binding.store.context, R.raw.beep)
        mp.setOnPreparedListener {
            it.start()
        }
        mp.setOnCompletionListener {
            it.release()
        }
        mp.start()
    }

    /**
     * Desvincula los casos de uso de la cámara y desmarca la linterna.
     */
    fun disableTorch() {
        // Unbinding stops analysis, so no scans fire while the opened screen is shown;
        // rebindUseCases restores it.
        cameraProvider?.unbindAll()
        binding.source.isChecked = false
    }

    /**
     * Abre la vista de atención con los datos leídos.
     */
    fun openAttentionInfo() {
        // The result returns through attentionLauncher as requestCode 3.
        attentionLauncher.launch(
            Intent(binding.store.context, AttentionLoadQRInfo::class.java).apply {
                putExtra("code", code)
                putExtra("name", name)
                putExtra("grade", grade)
                putExtra("id", id)
            }
        )
    }

    /**
     * Rebind: Vuelve a vincular los casos de uso de la cámara.
     */
    fun rebindUseCases() {
        // Relies on startCamera having initialized the lateinit use cases; otherwise this throws.
        camera = cameraProvider?.bindToLifecycle(
            activity,
            cameraSelector,
            preview,
            imageCapture,
            imageAnalyzer
        )?.cameraControl
    }
}
