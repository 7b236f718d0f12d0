/*
 * Runs a camera scan screen for events. onCreate checks and gathers the layout's views into a
 * WorkshopPresenter and sets the titles. If camera permission is already granted it calls
 * setupCameraProvider; otherwise it launches a permission request whose result goes to
 * ResultCallback. setupCameraProvider creates the analysis executor and BarcodeHandler and waits
 * on the provider future. startCamera then builds the preview, capture and analysis use cases, and
 * bindCameraUseCases binds them to this activity. Three subjects (a count and two
 * ActionDispatchers for name and code) are shown on the main thread through QrViewUpdater, and
 * loadLastScan seeds them from the database.
 */
package pe.telbevio.modules.events

import app.binding.WorkshopPresenter
import app.adapters.EventListLoader
import controllers.BackPressHandler
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.CameraControl
import state.LoadState
import app.cleaning.ToggleListener
import com.google.common.util.concurrent.ListenableFuture
import app.calendar2.EmojiCallbackHolder
import app.enrollment.BarcodeHandler
import androidx.camera.lifecycle.ProcessCameraProvider
import app.callback.ResultCallback
import app.callback.ResendClickListener
import app.callback.CameraStartTask
import app.callback.SchedulerThread
import app.callback.QrViewUpdater
import app.callback2.ActionDispatcher
import app.camera.EventStore
import app.core3.BaseActivity
import app.core3.CallbackHandler
import app.core3.UserPreferences
import app.helper.AppHelper
import app.database.AppDatabaseHelper

import android.Manifest
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Size
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.Toolbar
import androidx.camera.view.PreviewView
import androidx.cardview.widget.CardView
import contracts.ResultContract

import com.google.android.material.appbar.AppBarLayout

import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import views.ViewFinder

class EventsAdmLoadQR : BaseActivity() {
    lateinit var binding: WorkshopPresenter;

    lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    lateinit var cameraExecutor: ExecutorService
    lateinit var preview: Preview
    lateinit var imageCapture: ImageCapture
    lateinit var imageAnalyzer: ImageAnalysis
    lateinit var cameraSelector: CameraSelector
    lateinit var processCameraProvider: ProcessCameraProvider
    /**
     * Set to true on up-navigation and in onDestroy.
     */
    var closing: Boolean = false
    lateinit var analyzer: BarcodeHandler
    lateinit var pd: UserPreferences
    lateinit var controller: EventListLoader;

    lateinit var db: EventStore
    lateinit var count: LoadState
    lateinit var nameVar: ActionDispatcher
    lateinit var codeVar: ActionDispatcher
    lateinit var camera : CameraControl
    var lastScanTime: Long = 0

    lateinit var fadeOut: Animation
    lateinit var fadeIn: Animation

    /**
     * Registered in a property initializer, so registration happens while the activity is
     * constructed, before it is started, which registerForActivityResult requires; the permission
     * result is handled by ResultCallback.
     */
    val cameraPermissionResultLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ResultContract(2), ResultCallback(this,0)) as ActivityResultLauncher<Array<String>>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558473, null, false)
        // Required child views are checked in order; the first one missing is reported by its resource name
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        }
        ViewFinder.findChildViewById(view, 2131361909) as AppBarLayout? ?: throw missingView(2131361909)
        val checkBox = ViewFinder.findChildViewById(view, 2131362052) as AppCompatCheckBox?
            ?: throw missingView(2131362052)
        ViewFinder.findChildViewById(view, 2131362148) as RelativeLayout? ?: throw missingView(2131362148)
        val firstLabel = ViewFinder.findChildViewById(view, 2131362270) as TextView? ?: throw missingView(2131362270)
        val secondLabel = ViewFinder.findChildViewById(view, 2131362361) as TextView? ?: throw missingView(2131362361)
        val firstCard = ViewFinder.findChildViewById(view, 2131362367) as CardView? ?: throw missingView(2131362367)
        val secondCard = ViewFinder.findChildViewById(view, 2131362417) as CardView? ?: throw missingView(2131362417)
        val cardContent = ViewFinder.findChildViewById(view, 2131362418) as LinearLayout?
            ?: throw missingView(2131362418)
        val timeLabel = ViewFinder.findChildViewById(view, 2131362779) as TextView? ?: throw missingView(2131362779)
        val thirdLabel = ViewFinder.findChildViewById(view, 2131363250) as TextView? ?: throw missingView(2131363250)
        val bottomLayout = ViewFinder.findChildViewById(view, 2131363481) as LinearLayout?
            ?: throw missingView(2131363481)
        ViewFinder.findChildViewById(view, 2131363503) as RelativeLayout? ?: throw missingView(2131363503)
        val previewView = ViewFinder.findChildViewById(view, 2131363653) as PreviewView?
            ?: throw missingView(2131363653)
        val resendCard = ViewFinder.findChildViewById(view, 2131363812) as CardView? ?: throw missingView(2131363812)
        val subtitleLabel = ViewFinder.findChildViewById(view, 2131363991) as TextView?
            ?: throw missingView(2131363991)
        val titleLabel = ViewFinder.findChildViewById(view, 2131364113) as TextView? ?: throw missingView(2131364113)
        val toolbar = ViewFinder.findChildViewById(view, 2131364144) as Toolbar? ?: throw missingView(2131364144)
        val root = view as RelativeLayout
        // Some views are stored under more than one presenter field: firstLabel, secondLabel and
        // thirdLabel each under two, and cardContent under three. Either name reaches the same
        // view; this activity reads view, firstDisposable, sixthDisposable, seventhDisposable,
        // eighthDisposable, ninthDisposable, paymentDisposable and thirdDisposable.
        val presenter = WorkshopPresenter()
        presenter.view = checkBox
        presenter.firstLabel = firstLabel
        presenter.secondLabel = secondLabel
        presenter.firstDisposable = firstCard
        presenter.secondCard = secondCard
        presenter.cardContent = cardContent
        presenter.thirdDisposable = timeLabel
        presenter.thirdLabel = thirdLabel
        presenter.bottomLayout = bottomLayout
        presenter.paymentDisposable = previewView
        presenter.sixthDisposable = resendCard
        presenter.seventhDisposable = subtitleLabel
        presenter.eighthDisposable = titleLabel
        presenter.ninthDisposable = toolbar
        presenter.configDisposable = secondLabel
        presenter.fourthDisposable = thirdLabel
        presenter.dependencies = firstLabel
        presenter.fifthDisposable = cardContent
        presenter.specialFormatDisposable = cardContent
        binding = presenter
        setContentView(root)

        setSupportActionBar(binding.ninthDisposable as Toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
        (binding.eighthDisposable as TextView).text = "Control de eventos"
        (binding.seventhDisposable as TextView).text = "Lector de QR"

        pd = UserPreferences(applicationContext)
        AppHelper.createProgressDialog(this)
        controller = EventListLoader(applicationContext,pd );

        // Both animations are loaded once here so later handlers can reuse them without reloading
        // the resources.
        fadeOut = AnimationUtils.loadAnimation(applicationContext, pe.telbevio.R.anim.fade_out)
        fadeIn = AnimationUtils.loadAnimation(applicationContext, pe.telbevio.R.anim.fade_in)

        val dbHelper = AppDatabaseHelper(applicationContext)
        db              = dbHelper.getProcessDao()

        count = LoadState(0.toByte(), 14)
        nameVar = ActionDispatcher()
        codeVar = ActionDispatcher()

        // Camera setup starts immediately only when permission is already held; otherwise nothing
        // camera-related is created here, and `cameraExecutor` stays uninitialized until setup
        // runs.
        if ( androidx.core.content.ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ) {
            val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
            if (androidx.core.content.ContextCompat.checkSelfPermission(this, cameraPermissions[0]) != PackageManager.PERMISSION_GRANTED) {
                cameraPermissionResultLauncher.launch(cameraPermissions)
            } else {
                setupCameraProvider()
            }
        } else {
            setupCameraProvider()
        }
        (binding.firstDisposable as CardView).setOnClickListener(ResendClickListener(this, 0))
        (binding.sixthDisposable as CardView).setOnClickListener(ResendClickListener(this, 1))
        onBackPressedDispatcher.addCallback(this, BackPressHandler(this, 8))

        // The pattern gives a 12-hour clock with seconds and the locale's AM/PM marker; for
        // example, 14:05:09 is shown as 02:05:09 followed by the marker.
        val sdf = java.text.SimpleDateFormat("hh:mm:ss a", Locale("es", "PE"))
        val t = Date()
        val formattedTime: String = sdf.format(t.time)
        (binding.thirdDisposable as TextView).text = formattedTime;
        val timeTask = SchedulerThread()
        timeTask.target = this
        timeTask.binding = binding
        timeTask.format = sdf
        timeTask.quit = closing
        val future = Thread(timeTask, "time")
        future.start()

        // Each subject is observed on the Android main thread, so its QrViewUpdater (index 0 for
        // count, 1 for name, 2 for code) can touch views; subscribeOn uses the computation
        // scheduler.
        val backgroundScheduler = io.reactivex.rxjava3.schedulers.Schedulers.computation()
        (count.subject as observables.CounterObservable<*>).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(backgroundScheduler)
            .subscribe(QrViewUpdater(this, 0));
        (nameVar.subject as observables.CounterObservable<*>).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(backgroundScheduler)
            .subscribe(QrViewUpdater(this, 1));
        (codeVar.subject as observables.CounterObservable<*>).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(backgroundScheduler)
            .subscribe(QrViewUpdater(this, 2));
        // Called after the three subscriptions are attached, so the values it posts reach
        // subscribers that are already listening.
        loadLastScan()

    }

    override fun onSupportNavigateUp(): Boolean {
        // Flagged before dispatching back, so the flag is already true while the back handling
        // runs.
        closing = true
        onBackPressedDispatcher.onBackPressed()
        return false
    }

    override fun onDestroy() {
        controller.disposables.dispose()
        closing = true
        // The executor exists only if setupCameraProvider ran; without permission it was never
        // created, and the isInitialized check avoids UninitializedPropertyAccessException.
        if (::cameraExecutor.isInitialized) cameraExecutor.shutdown()
        super.onDestroy()
    }
    /**
     * Queries events_qr sorted by date_time descending with limit "1", so at most the newest row
     * is read. Column 3 goes to nameVar. For column 5, an empty value posts "FAMILIA" and any
     * other value posts "Hijo " plus it, so "2" gives "Hijo 2". With no rows, nothing is posted to
     * name or code, but the count is still posted. The count is the row count of queryEvents, and
     * `use` closes that cursor afterwards.
     */
    fun loadLastScan() {
        val db2 = db.secondary as SQLiteDatabase
        val c = db2.query("events_qr", null, null, null, null, null, "date_time DESC", "1")

        if (c.moveToFirst()) {
            val name = c.getString(3)
            nameVar.submitQuery(name)

            val student = "Hijo " + c.getString(5)
            codeVar.submitQuery(if (c.getString(5).isEmpty()) "FAMILIA" else student)
        }
        c.close()
        count.post(db.queryEvents().use { it.count });
    }
    fun setupCameraProvider() {
        // A single thread means frames reach the analyzer one at a time, in order; startCamera
        // later attaches the analyzer to this executor, so this must run first.
        cameraExecutor = Executors.newSingleThreadExecutor()
        val cameraProviderListenableFuture = ProcessCameraProvider.getInstance(applicationContext)
        cameraProviderFuture = cameraProviderListenableFuture
        // The analyzer is built before the provider listener is added, so it already exists when
        // the listener runs.
        analyzer = BarcodeHandler(EmojiCallbackHolder(this, 9), 9)
        // The listener runs on the main executor once the provider future completes.
        cameraProviderListenableFuture.addListener(
            CameraStartTask(this, 0),
            androidx.core.content.ContextCompat.getMainExecutor(applicationContext)
        )
        (binding.view as AppCompatCheckBox).setOnCheckedChangeListener(ToggleListener(this, 4))
    }
    fun startCamera() {
        // Needs `cameraExecutor` and `analyzer` from setupCameraProvider, plus
        // `processCameraProvider`, to be set before it runs. It builds the preview on the
        // PreviewView's surface, a default ImageCapture, and an analysis config from
        // CallbackHandler with a 1280 by 720 size. It then unbinds everything and binds again.
        preview = Preview.Builder().build()
        // Camera filter 1 selects the back-facing lens
        cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build()
        preview.setSurfaceProvider((binding.paymentDisposable as PreviewView).surfaceProvider)
        imageCapture = ImageCapture.Builder().build()

        val builder2 = CallbackHandler(0.toByte(), 7)
        builder2.setPreviewSize(Size(1280, 720))
        builder2.resetSelection()
        imageAnalyzer = builder2.createConfig()
        imageAnalyzer.setAnalyzer(cameraExecutor, analyzer)
        // Removing all bound use cases first means a repeated startCamera call replaces the
        // earlier binding instead of binding the same camera to a second set of use cases.
        processCameraProvider.unbindAll()
        bindCameraUseCases()
    }
    /**
     * Binds the selector and the three use cases to this activity's lifecycle, so CameraX starts
     * and stops them as the activity does. Only the resulting CameraControl is kept, in `camera`.
     * All four values come from startCamera, so this must run after it.
     */
    fun bindCameraUseCases() {
        var cameraControl = processCameraProvider.bindToLifecycle(
            this,
            cameraSelector,
            preview,
            imageCapture,
            imageAnalyzer
        ).cameraControl
        this.camera = cameraControl;
    }

}
