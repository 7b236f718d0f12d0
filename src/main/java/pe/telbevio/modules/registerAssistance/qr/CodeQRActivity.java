/*
 * Runs the attendance scan screen. CameraX sends frames to an analyzer on a single-thread
 * executor, and registerQr takes a scanned code and does one of two things: it checks the
 * student's or staff member's sheet on the server, or it stores the attendance in the local
 * database. After a local insert, loadLastRegistration reads the newest row and pushes its fields
 * through five ActionDispatcher streams, and pushes the row count through LoadState. Observers
 * subscribed at the end of onCreate read these streams on the main thread. onCreate must run
 * first, because it builds the view binding, picks the lens, reads the intent extras, creates the
 * database helper and starts camera setup once camera permission is held. Intent extras choose
 * entry or exit, server validation, the alert position, sound or vibration, and thermostat mode,
 * where a repeated code rebinds the camera instead of showing a dialog.
 */
package pe.telbevio.modules.registerAssistance.qr;

import urls.UrlBuilder;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;

import androidx.camera.core.Camera;
import androidx.camera.core.impl.LensFacingCameraFilter;

import state.LoadState;

import app.network.callbacks.ApiRequests;
import app.network.callbacks.ResponseMapper;

import app.cleaning.TaskCallback;
import app.cleaning.ToggleListener;

import com.google.common.util.concurrent.ListenableFuture;

import app.calendar2.EmojiCallbackHolder;

import app.enrollment.BarcodeHandler;

import checks.FormatUtils;

import qrhandlers.ClockRunnable;
import app.qr.listeners.QrCallback;
import app.qr.listeners.QrClickListener;
import app.qr.listeners.QrObserver;
import app.qr.listeners.QrRegisterObserver;
import app.qr.listeners.QrRunnable;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.activity.result.contract.ActivityResultContracts;

import app.callback2.ActionDispatcher;

import io.reactivex.rxjava3.core.Observable;


import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.android.volley.toolbox.JsonObjectRequest;

import pe.telbevio.R;
import pe.telbevio.modules.assistance.registerAssistance.MessageMiddleRegisterAssistance;
import pe.telbevio.modules.http.header.QrAdminHeader;
import pe.telbevio.modules.http.header.QrStudentHeader;

import app.ui4.CommonUtils;

import app.core3.ApiClient;
import app.core3.BaseActivity;
import app.core3.CallbackHandler;
import app.core3.UserPreferences;

import androidx.camera.lifecycle.ProcessCameraProvider;
import observers.BaseObserver;
import tracking.Event;
import tracking.Tracker;
import androidx.core.content.ContextCompat;
import schedulers.RxSchedulers;
import io.reactivex.rxjava3.core.Scheduler;
import observables.CounterObservable;
import app.helper.AppHelper;
import clicks.ItemClickListener;
import views.ViewFinder;
import codes.ShadowFactoryBase;
import app.util3.AppHelpers;
import app.contracts.SpeechRecognitionContract;
import schedulers.SchedulerProvider;
import databinding.QrActivityBinding;
import app.database.AppDatabaseHelper;

/**
 * Fields are public, and the listener, callback and observer objects built here receive this
 * activity as their first argument.
 */
public class CodeQRActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;
    public PreviewView previewView;
    /**
     * False selects the back lens. onCreate forces this value when the device has only one camera.
     */
    public boolean lensFront = false;
    /**
     * Set in onBackPressed before the camera is released.
     */
    public boolean exiting = false;
    /**
     * Built in onCreate with a 12-hour pattern with seconds and an AM/PM marker, in the Spanish
     * (Peru) locale. It formats the clock text.
     */
    public SimpleDateFormat dateFormat;
    // database helper
    public AppDatabaseHelper dbHelper;
    // validar a estudiantes
    public boolean validateStudent;
    /**
     * Read from the "validate_adm" extra. When true, a code whose resolved type is not "_ALUMNO"
     * goes to the server instead of the local database.
     */
    public boolean validateAdmin;
    // tipo de codigo
    public String typeCode = "CODIGO_SIANET";
    // tipo de registro (entrada o salida)
    public String typeRegister;
    // subscription
    public BaseObserver subscription = null;
    /**
     * Disposed in onDestroy if it is still active.
     */
    public QrObserver extraSubscription = null;
    // reactive
    public LoadState loadState;
    /**
     * Each dispatcher carries one field of the newest registration. loadLastRegistration posts to
     * them and onCreate subscribes one QrObserver to each.
     */
    public ActionDispatcher gradeDispatcher;
    public ActionDispatcher nameDispatcher;
    public ActionDispatcher codeDispatcher;
    public ActionDispatcher timeDispatcher;
    public ActionDispatcher valueDispatcher;

    /**
     * Digit keypad cards, ordered so that index i holds the card for digit i. Each gets an
     * ItemClickListener in onCreate.
     */
    public CardView[] cardViews;

    public QrActivityBinding binding;
    public ProgressDialog progressDialog;
    /**
     * Zero means no value has been entered. updateCaptureButton enables the capture card only when
     * it is nonzero.
     */
    public float zoom = 0;
    public boolean thermostatEntry;
    public double temperatureThreshold = 37.0;

    /**
     * Null until something assigns it. resetCamera checks for null, but startCamera and bindCamera
     * dereference it directly, so they must only run after it is set.
     */
    public ProcessCameraProvider cameraProvider = null;
    public Preview preview;
    public ImageCapture imageCapture;
    public CameraSelector cameraSelector;
    public Camera camera = null;
    /**
     * Guards bindCamera so that a failed binding triggers at most one rebuild through startCamera,
     * and not endless recursion.
     */
    private boolean rebindingCamera = false;

    /**
     * The ImageAnalysis use case. It is rebuilt by each startCamera call and bound together with
     * the preview and image capture.
     */
    public ImageAnalysis cameraConfig;

    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    public EmojiCallbackHolder imageAnalyzer;
    /**
     * Single thread that runs the frame analyzer. It is created in initCameraProvider and shut
     * down in onDestroy.
     */
    public ExecutorService cameraExecutor;
    public long lastScanTime = 0L;

    public Animation enterAnimation;
    public Animation exitAnimation;

    /**
     * Compared against "_MIDDLE" and "_FOOT". onCreate replaces this default with the intent
     * extra, or with "_FOOT" when the extra is missing.
     */
    public String showAlertPosition = "_MIDDLE";
    /**
     * True plays the beep sound after a stored registration; false vibrates instead.
     */
    public boolean playSound = false;

    /**
     * Activity result launchers are registered while the fields are initialised, because the
     * Activity Result API requires registration before the activity reaches the started state.
     */
    public final ActivityResultLauncher<Intent> speechLauncher =
            registerForActivityResult(new SpeechRecognitionContract(0), new QrCallback(this, 8));

    public final ActivityResultLauncher<Intent> assistanceLauncher =
            registerForActivityResult(new SpeechRecognitionContract(0), new QrCallback(this, 9));

    public final ActivityResultLauncher<String[]> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new QrCallback(this, 10));

    /**
     * Needs binding to exist, because it wires the flash checkbox and the camera switch card. The
     * executor and analyzer are created here, ahead of startCamera, which hands both to the
     * analysis use case.
     */
    public final void initCameraProvider() {
        cameraExecutor = Executors.newSingleThreadExecutor();
        Context context = getApplicationContext();
        ProcessCameraProvider sharedProvider = this.cameraProvider;
        cameraProviderFuture = ProcessCameraProvider.getInstance(context);
        imageAnalyzer = new EmojiCallbackHolder(
                new BarcodeHandler(this, 11),
                10
        );
        // The QrRunnable runs on the main thread once the provider future completes, so any camera
        // work it triggers happens after the provider is available.
        this.cameraProviderFuture.addListener(new QrRunnable(this, 3), ContextCompat.getMainExecutor(getApplicationContext()));
        binding.flashCheckBox.setOnCheckedChangeListener(new ToggleListener(this, 5));
        binding.cameraSwitchCard.setOnClickListener(new QrClickListener(this, 1));
    }

    /**
     * Rebuilds preview, capture and analysis from scratch for the current lensFront value, then
     * binds them. Switching lens therefore means changing lensFront and calling this again.
     */
    public final void startCamera() {

        preview = new Preview.Builder().build();

        // lente posterior o frontal segun lensFront
        LinkedHashSet<LensFacingCameraFilter> cameraSelectors = new LinkedHashSet<>();
        // CameraX uses 1 for the back lens and 0 for the front lens. For example, lensFront false
        // gives 1, so the back camera is required.
        int cameraSelector = !lensFront ? 1 : 0;
        FormatUtils.checkArgument("The specified lens facing is invalid.", cameraSelector != -1);
        cameraSelectors.add(new LensFacingCameraFilter(cameraSelector));
        this.cameraSelector = new CameraSelector.Builder().requireLensFacing(cameraSelector).build();

        preview.setSurfaceProvider(this.previewView.getSurfaceProvider());
        this.imageCapture = new ImageCapture.Builder().build();

        ImageAnalysis.Builder callbackHandler = new ImageAnalysis.Builder();
        // Asks for 1280x720 analysis frames. KEEP_ONLY_LATEST drops older frames while the
        // analyzer is still busy, so scanning keeps pace with the preview and does not queue up.
        callbackHandler.setTargetResolution(new Size(1280, 720));
        callbackHandler.setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST);
        cameraConfig = callbackHandler.build();

        // Frames are analysed on cameraExecutor, off the main thread.
        this.cameraConfig.setAnalyzer(cameraExecutor, imageAnalyzer);

        // Clears whatever use cases were bound before, so the newly built preview and analysis can
        // be bound in their place.
        this.cameraProvider.unbindAll();

        bindCamera();
    }

    public final void resetCamera() {
        if (this.cameraProvider != null) {
            this.cameraProvider.unbindAll();
        }
        binding.flashCheckBox.setChecked(false);
    }

    /**
     * Binds the current use cases to this activity's lifecycle, so CameraX opens and closes the
     * camera as the activity starts and stops. setScanEnabled(true) and the thermostat repeat path
     * call it directly to resume scanning.
     */
    public final void bindCamera() {
        try {
            camera = this.cameraProvider.bindToLifecycle(
                    this,
                    this.cameraSelector,
                    preview,
                    imageCapture,
                    this.cameraConfig
            );
        } catch (IllegalArgumentException e) {
            // A rejected binding rebuilds every use case through startCamera, which unbinds all
            // and then calls bindCamera again. This retry happens once; a second failure gives up.
            if (!rebindingCamera) {
                rebindingCamera = true;
                startCamera();
                rebindingCamera = false;
            }
        }
    }

    /**
     * Chooses the path from two intent flags plus the type resolved from the dateTime argument.
     * For example, validateStudent true with a resolved "_ALUMNO" goes to the student server
     * check, and validateAdmin true with any other type goes to the staff check. Everything else,
     * including both flags false, is stored locally.
     */
    public final void registerQr(String code, String type, String dateTime, String address) {
        // se valida la ficha del alumno en el servidor
        if (validateStudent && ShadowFactoryBase.resolveType(dateTime).equalsIgnoreCase("_ALUMNO")) {
            if (!progressDialog.isShowing()) progressDialog.show();
            UserPreferences preferences = new UserPreferences(this);
            // Student validation builds its URL from UserPreferences, while the staff branch below
            // reads the "pref_user" shared preferences directly.
            String url = UrlBuilder.buildUrl(preferences, new StringBuilder(), "/Covid19/FichasDeclaracion/ValidarFichaAlumno");
            // The response is mapped through ResponseMapper, requested on the computation
            // scheduler and delivered on the main thread, so the observer may touch views.
            Observable observable = ApiClient.getReportService(this)
                    .validateStudentSheet(url, new QrStudentHeader(
                            preferences.getIdPeople(),
                            preferences.getToken(),
                            address,
                            preferences.getIdSchool()
                    ))
                    .concatMap(new ResponseMapper(8))
                    .subscribeOn(RxSchedulers.computation)
                    .observeOn(SchedulerProvider.mainThread());
            // The observer receives all four inputs plus a branch flag: 1 here for students and 0
            // below for staff. Keeping it in subscription lets onDestroy dispose it, but a later
            // call replaces the reference, so only the newest request is held.
            QrRegisterObserver observer = new QrRegisterObserver(this, code, type, dateTime, address, 1);
            observable.subscribe(observer);
            this.subscription = observer;
        } else if (validateAdmin && !ShadowFactoryBase.resolveType(dateTime).equalsIgnoreCase("_ALUMNO")) { // se valida la ficha del administrativo en el servidor
            if (!progressDialog.isShowing()) progressDialog.show();
            // The staff branch falls back to the hard-coded base URL when the preference file or
            // the "urlSchool" key is missing.
            SharedPreferences preferences = getSharedPreferences("pref_user", MODE_PRIVATE);
            StringBuilder builder = new StringBuilder();
            String baseUrl = "https://google.com/";
            if (preferences != null) {
                String urlSchool = preferences.getString("urlSchool", "https://google.com/") != null ? CommonUtils.getTrimmedPref(preferences, "urlSchool", "https://google.com/") : "https://google.com/";
                // se asegura que la url termine en "/"
                if (urlSchool.length() > 1) {
                    // A stored school URL without a trailing slash gets one appended before the
                    // path is joined. A value of one character or less leaves the fallback in
                    // place.
                    baseUrl = !CommonUtils.endsWith(urlSchool, 1, "/") ? urlSchool.concat("/") : urlSchool;
                }
            }
            String url = UrlBuilder.appendPath(builder, baseUrl, "/Covid19/FichasDeclaracionAdministrativo/ValidarFichaAdministrativo");
            // When preferences is null, the person id and token are sent as empty strings.
            Observable observable = ApiClient.getReportService(this)
                    .validateAdminSheet(url, new QrAdminHeader(
                            preferences == null ? "" : preferences.getString("idPeople", ""),
                            preferences != null ? preferences.getString("token", "") : "",
                            address
                    ))
                    .concatMap(new ResponseMapper(9))
                    .subscribeOn(RxSchedulers.computation)
                    .observeOn(SchedulerProvider.mainThread());
            QrRegisterObserver observer = new QrRegisterObserver(this, code, type, dateTime, address, 0);
            observable.subscribe(observer);
            this.subscription = observer;
        } else { // se registra localmente
            // The registration time is stored as epoch milliseconds, written as a decimal string.
            Date date = new Date();
            long time = date.getTime();
            // return the row id value => si se pudo registrar
            boolean result = dbHelper.insertAssistance(code, type, dateTime, address, typeRegister, String.valueOf(time)) > 0;
            if (result) {
                // Order after an insert: refresh the counter, give sound or vibration feedback,
                // then show the new row. The message screen may open here because pending is
                // false.
                loadState.post(dbHelper.countAssistance());
                playFeedback();
                loadLastRegistration(false);
                // In foot-alert mode outside thermostat mode, QrRunnable 1 is posted 3000 ms later
                // on the looper of the calling thread.
                if (!thermostatEntry && showAlertPosition.equalsIgnoreCase("_FOOT")) {
                    Handler handler = new Handler();
                    handler.postDelayed(new QrRunnable(this, 1), 3000);
                }
            } else {
                // In thermostat mode, a repeated code only rebinds the camera so the next person
                // can scan. Otherwise a dialog reports that the code is already registered.
                if (thermostatEntry) {
                    bindCamera();
                } else {
                    showConfirmationDialog(new QrCallback(this, 7), "Mensaje", "El QR del usuario ya se ha registrado", "Cerrar", "");
                }
            }
        }
    }

    /**
     * pending true only refreshes the displayed fields. pending false also opens the middle
     * message screen when the alert position is "_MIDDLE" and thermostat mode is off.
     */
    public final void loadLastRegistration(boolean pending) {

        SQLiteDatabase sqLiteDatabase = this.dbHelper.getReadableDatabase();

        // Reads only the highest id, which is the most recent insert. With an empty table, nothing
        // is posted and the panel stays hidden.
        Cursor cursor = sqLiteDatabase
                .rawQuery("SELECT * FROM register_assistance ORDER BY id DESC LIMIT 1", new String[0]);

        // hide
        binding.lastRegisterLayout.setVisibility(View.GONE);

        // Column positions are fixed: 1 is the code, 2 the name, 3 the grade, 4 the register type,
        // 5 the time and 6 the value. Changing the table layout means changing these indexes.
        if (cursor.moveToFirst()) {
            String endpoint = cursor.getString(2);
            String query = cursor.getString(3);
            String title = cursor.getString(1);
            String search = cursor.getString(5);
            // An empty stored name is shown as "-", and that same text is passed to the message
            // screen.
            String normalized = endpoint.isEmpty() ? "-" : endpoint;
            this.nameDispatcher.post(normalized);
            this.gradeDispatcher.post(query);
            this.codeDispatcher.post(title);
            this.timeDispatcher.post(search);
            // Overwrites typeRegister with the type stored in the newest row, so later inserts
            // reuse that type.
            this.typeRegister = cursor.getString(4);

            try {
                // A readable column 6 such as 36.8 posts "36.8". If reading it throws, "0" is
                // posted instead.
                this.valueDispatcher.post(String.valueOf(cursor.getDouble(6)));
            } catch (Exception e) {
                this.valueDispatcher.post(String.valueOf(0));
            }

            if (!pending && !this.thermostatEntry) {
                if (this.showAlertPosition.equalsIgnoreCase("_MIDDLE")) {
                    Intent intent = new Intent(this.binding.root.getContext(), MessageMiddleRegisterAssistance.class);
                    intent.putExtra("name", normalized);
                    intent.putExtra("grade", query);
                    intent.putExtra("code", title);
                    this.assistanceLauncher.launch(intent);
                }
            }
        }
        // The cursor is closed once the row, if any, has been read.
        cursor.close();
    }

    /**
     * true sets the alert card height to 0. false sets it to wrap content only for "_FOOT", and to
     * 0 for any other position, so a middle alert never shows the card.
     */
    public final void updateAlertLayout(boolean state) {
        // get alert layout params
        ViewGroup.LayoutParams params = this.binding.alertCard.getLayoutParams();
        if (state) {
            params.height = 0;
        } else {
            // set params to foot
            if (this.showAlertPosition.equalsIgnoreCase("_FOOT")) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            // set params to middle
            else {
                params.height = 0;
            }
        }
    }

    /**
     * Vibration is the default. Sound is used only when the "show_sound" extra was true.
     */
    public final void playFeedback() {
        // vibracion o sonido
        if (!this.playSound) {
            // se usa para la vibración
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

            if (vibrator != null) {
                vibrator.vibrate(500); // vibración por 500 ms
            }
        } else {
            MediaPlayer mediaPlayer = MediaPlayer.create(
                    this,
                    R.raw.beep_feedback_register_assistance
            );
            // Each beep creates its own player, which releases itself when playback completes.
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        }
    }

    /**
     * For example, zoom 0 disables the card, dims it to 0.3 alpha and shows the empty-value text.
     * Any nonzero value restores full alpha and hides the text.
     */
    public final void updateCaptureButton() {
        binding.captureCard.setEnabled(this.zoom != 0);
        binding.captureCard.setAlpha(this.zoom != 0 ? 1f : 0.3f);
        binding.emptyValueText.setVisibility(this.zoom != 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onBackPressed() {
        // The camera is unbound and the flash box cleared before the activity finishes. The caller
        // receives RESULT_CANCELED together with the launching intent.
        exiting = true;
        resetCamera();
        setResult(RESULT_CANCELED, getIntent());
        // The slide transition is applied after super.onBackPressed starts finishing the activity.
        super.onBackPressed();

        // Aplicar animación personalizada
        overridePendingTransition(
                R.anim.slide_in_left,
                R.anim.slide_out_right
        );
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Toolbar up navigation behaves exactly like the back button.
        onBackPressed();
        return false;
    }

    // busca una vista obligatoria del layout
    @SuppressWarnings("unchecked")
    private static <T extends View> T requireView(View root, int id) {
        // Any missing view fails at once with a NullPointerException naming the resource, instead
        // of failing later at first use.
        View child = ViewFinder.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) child;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Setup order matters: binding first, then camera detection, intent extras, camera
        // permission, database helper, listeners, the configuration request, the clock thread and
        // finally the stream subscriptions.
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent. requireView calls whose result is discarded only
        // check that those views exist.
        View view = getLayoutInflater().inflate(2131558453, null, false);
        requireView(view, 2131361909);
        AppCompatCheckBox flashCheckBox = requireView(view, 2131362052);
        CardView cameraSwitchCard = requireView(view, 2131362109);
        requireView(view, 2131362148);
        TextView headerLabel = requireView(view, 2131362293);
        TextView headerValue = requireView(view, 2131362297);
        requireView(view, 2131362342);
        TextView infoLabel = requireView(view, 2131362361);
        CardView actionCard = requireView(view, 2131362367);
        CardView alertCard = requireView(view, 2131362417);
        LinearLayout lastRegisterLayout = requireView(view, 2131362418);
        TextView dateText = requireView(view, 2131362419);
        TextView infoValue = requireView(view, 2131362726);
        TextView timeText = requireView(view, 2131362779);
        TextView emptyValueText = requireView(view, 2131362916);
        requireView(view, 2131362934);
        TextView detailLabel = requireView(view, 2131363012);
        TextView detailValue = requireView(view, 2131363250);
        TextView statusText = requireView(view, 2131363288);
        CardView captureCard = requireView(view, 2131363314);
        LinearLayout contentLayout = requireView(view, 2131363481);
        RelativeLayout scannerLayout = requireView(view, 2131363503);
        requireView(view, 2131363549);
        LinearLayout previewContainer = requireView(view, 2131363652);
        NestedScrollView scrollView = requireView(view, 2131363691);
        CardView deleteCard = requireView(view, 2131363812);
        CardView numberCard0 = requireView(view, 2131364083);
        CardView numberCard1 = requireView(view, 2131364084);
        CardView numberCard2 = requireView(view, 2131364085);
        CardView numberCard3 = requireView(view, 2131364086);
        CardView numberCard4 = requireView(view, 2131364087);
        CardView numberCard5 = requireView(view, 2131364088);
        CardView numberCard6 = requireView(view, 2131364089);
        CardView numberCard7 = requireView(view, 2131364090);
        CardView numberCard8 = requireView(view, 2131364091);
        CardView numberCard9 = requireView(view, 2131364092);
        CardView clearCard = requireView(view, 2131364093);
        requireView(view, 2131364095);
        TextView footerLabel = requireView(view, 2131364105);
        TextView titleText = requireView(view, 2131364113);
        requireView(view, 2131364133);
        Toolbar toolbar = requireView(view, 2131364144);
        TextView codeTypeText = requireView(view, 2131364200);
        RelativeLayout root = (RelativeLayout) view;
        // The binding receives the root and every required child that the code uses later. It must
        // be set before initCameraProvider, which touches its views.
        binding = new QrActivityBinding(root, flashCheckBox, cameraSwitchCard, headerLabel,
                headerValue, infoLabel, actionCard, alertCard, lastRegisterLayout,
                dateText, infoValue, timeText, emptyValueText, detailLabel,
                detailValue, statusText, captureCard, contentLayout,
                scannerLayout, previewContainer, scrollView, deleteCard,
                numberCard0, numberCard1, numberCard2, numberCard3, numberCard4,
                numberCard5, numberCard6, numberCard7, numberCard8, numberCard9,
                clearCard, footerLabel, titleText, toolbar, codeTypeText);
        setContentView(root);

        setSupportActionBar(binding.toolbar);
        // Throws if the activity has no support action bar after setSupportActionBar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Counts back and front lenses through Camera2. The switch card appears only when both
        // kinds exist.
        CameraManager cameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] cameraIdList = cameraManager.getCameraIdList();

            boolean hasBackCamera = false;
            boolean hasFrontCamera = false;

            for (String cameraId : cameraIdList) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                int lensFacing = characteristics.get(CameraCharacteristics.LENS_FACING);

                if (lensFacing == CameraCharacteristics.LENS_FACING_BACK) {
                    hasBackCamera = true;
                } else if (lensFacing == CameraCharacteristics.LENS_FACING_FRONT) {
                    hasFrontCamera = true;
                }
            }

            if (hasBackCamera && hasFrontCamera) {
                binding.cameraSwitchCard.setVisibility(View.VISIBLE);
            } else {
                // Si solo hay una cámara, la asignamos según su tipo
                if (hasBackCamera) {
                    binding.cameraSwitchCard.setVisibility(View.GONE);
                    lensFront = false; // Asignar la cámara trasera
                } else {
                    binding.cameraSwitchCard.setVisibility(View.GONE);
                    lensFront = true; // Asignar la cámara frontal
                }
            }
        } catch (Exception e) {
            // Any failure while reading camera data hides the switch and leaves lensFront at its
            // previous value.
            binding.cameraSwitchCard.setVisibility(View.GONE);
            // Manejo de excepciones al obtener información de la cámara
        }

        progressDialog = AppHelper.createProgressDialog(this);
        Context context = getApplicationContext();
        Tracker tracker = Tracker.INSTANCE;
        tracker.track(context, Event.DEFAULT);

        Context baseContext = this.binding.root.getContext();
        // The preview view is added in code before camera setup can start, so startCamera can take
        // its surface provider.
        this.previewView = new PreviewView(baseContext, null);
        this.binding.previewContainer.addView(this.previewView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        enterAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
        exitAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down);

        Intent intent = getIntent();
        String date = intent.getStringExtra("date");
        String str = "";
        // A missing "typeRegister" extra leaves an empty string, which later counts as exit and
        // not "_ENTRADA".
        if (intent.getStringExtra("typeRegister") != null) {
            str = intent.getStringExtra("typeRegister");
            Objects.requireNonNull(str);
        }
        this.typeRegister = str;
        this.validateStudent = intent.getBooleanExtra("validate", false);
        this.validateAdmin = intent.getBooleanExtra("validate_adm", false);
        // A missing "typeCode" extra gives an empty string, which the code-type label shows as not
        // available.
        this.typeCode = intent.getStringExtra("typeCode") != null ? intent.getStringExtra("typeCode") : "";

        // posicion de la alerta
        this.showAlertPosition = intent.getStringExtra("show_alert_position") != null ? intent.getStringExtra("show_alert_position") : "_FOOT";
        // reproducir sonido
        this.playSound = intent.getBooleanExtra("show_sound", false);

        // se setea el tipo de codigo que se va a usar
        this.binding.codeTypeText.setText(typeCode.equalsIgnoreCase("CODIGO_SIANET") ? "CÓDIGO SIANET" : typeCode.equalsIgnoreCase("CODIGO_COLEGIO") ? "CÓDIGO COLEGIO" : typeCode.equalsIgnoreCase("DNI") ? "DNI" : "NO DISPONIBLE PARA CONF.");
        // se obtiene las preferencias de usuario de la aplicacion
        SharedPreferences preferences = getSharedPreferences("pref_user", MODE_PRIVATE);
        // se establece si se registra la temperatura en la entrada
        this.thermostatEntry = preferences.getBoolean("is_register_thermostat", false) && this.typeRegister.equalsIgnoreCase("_ENTRADA");

        // Thermostat mode requires both the stored "is_register_thermostat" flag and an "_ENTRADA"
        // register type.
        Locale spanishLocale = new Locale("es", "PE");
        this.dateFormat = new SimpleDateFormat("hh:mm:ss a", spanishLocale);

        // Dispatchers are created before the first loadLastRegistration call, which posts to them.
        this.loadState = new LoadState((byte) 0, 14);
        this.gradeDispatcher = new ActionDispatcher();
        this.nameDispatcher = new ActionDispatcher();
        this.codeDispatcher = new ActionDispatcher();
        this.timeDispatcher = new ActionDispatcher();
        this.valueDispatcher = new ActionDispatcher();

        // Without camera permission, setup waits for the permission launcher's result. With it,
        // the provider is initialised at once.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            String[] permission = {Manifest.permission.CAMERA};
            if (ContextCompat.checkSelfPermission(this, permission[0]) != PackageManager.PERMISSION_GRANTED) {
                this.permissionLauncher.launch(permission);
            } else {
                // init camera
                initCameraProvider();
            }
        } else {
            // init camera
            initCameraProvider();
        }

        // Hidden until a registration is loaded.
        this.binding.lastRegisterLayout.setVisibility(View.GONE);

        // instantiate database helper
        this.dbHelper = new AppDatabaseHelper(this);

        // For example, "_ENTRADA" gives "Registro de hora de entrada", and any other value gives
        // the exit title.
        String type = "Registro de " + (this.typeRegister.equalsIgnoreCase("_ENTRADA") ? "hora de entrada" : "hora de salida");

        this.binding.titleText.setText(type);
        this.binding.dateText.setText(date);

        this.binding.deleteCard.setOnClickListener(new QrClickListener(this, 0));
        this.binding.clearCard.setOnClickListener(new QrClickListener(this, 2));
        this.binding.captureCard.setOnClickListener(new QrClickListener(this, 3));
        // Runs with zoom still 0, so the capture card starts disabled.
        updateCaptureButton();

        this.cardViews = new CardView[]{
                binding.numberCard0, binding.numberCard1, binding.numberCard2, binding.numberCard3,
                binding.numberCard4, binding.numberCard5, binding.numberCard6, binding.numberCard7, binding.numberCard8, binding.numberCard9
        };

        // si no hay un modal en modo carga se visualiza
        if (!progressDialog.isShowing()) progressDialog.show();

        // Asks the server for the "_COVID19_VALIDAR_TEMPERATURA_MAXIMA" general configuration
        // using the stored school URL, school year, person id and token. TaskCallback 6 handles
        // the reply.
        JsonObjectRequest request = ApiRequests.requestGeneralConfigurations(
                new TaskCallback(this, 6),
                null,
                "",
                "",
                AppHelpers.getUrlSchool(this.getApplicationContext()),
                "_COVID19_VALIDAR_TEMPERATURA_MAXIMA",
                "",
                AppHelpers.getIdSchoolYear(this.getApplicationContext()),
                AppHelpers.getIdPeople(this.getApplicationContext()),
                AppHelpers.getToken(this.getApplicationContext())
        );
        // The request is queued on the shared handler instead of being sent inline.
        CallbackHandler.getInstance(this.getApplicationContext()).addRequest(request);

        // Every digit card gets its own listener bound to that card.
        for (CardView card : this.cardViews) {
            card.setOnClickListener(new ItemClickListener(25, this, card));
        }

        // Shows the current time immediately, before the clock thread's first update.
        Date instance = new Date();
        this.binding.timeText.setText(this.dateFormat.format(instance.getTime()));

        // A background thread named "time" runs ClockRunnable.
        Thread timer = new Thread(new ClockRunnable(this, 0), "time");
        timer.start();

        this.binding.actionCard.setOnClickListener(new QrClickListener(this, 4));

        // Thermostat mode skips the foot alert setup and the initial row load.
        if (!this.thermostatEntry) {
            this.updateAlertLayout(false);
            this.loadLastRegistration(true);
        }

        // The current stored count is posted before the observer is attached.
        this.loadState.post(this.dbHelper.countAssistance());
        CounterObservable dataSource = (CounterObservable) this.loadState.observable;
        Observable observable = dataSource.observeOn(SchedulerProvider.mainThread());
        Scheduler scheduler = RxSchedulers.computation;
        // Each stream is subscribed on the computation scheduler and observed on the main thread.
        // The QrObserver index selects which view the values reach: 0 for the count, 1 name, 2
        // grade, 3 code, 4 value and 5 time.
        observable.subscribeOn(scheduler).subscribe(new QrObserver(this, 0));

        CounterObservable dataSource1 = (CounterObservable) this.nameDispatcher.target;
        Observable obs1 = dataSource1.observeOn(SchedulerProvider.mainThread());
        obs1.subscribeOn(scheduler).subscribe(new QrObserver(this, 1));

        CounterObservable dataSource2 = (CounterObservable) this.gradeDispatcher.target;
        Observable obs2 = dataSource2.observeOn(SchedulerProvider.mainThread());
        obs2.subscribeOn(scheduler).subscribe(new QrObserver(this, 2));

        CounterObservable dataSource3 = (CounterObservable) this.codeDispatcher.target;
        Observable obs3 = dataSource3.observeOn(SchedulerProvider.mainThread());
        obs3.subscribeOn(scheduler).subscribe(new QrObserver(this, 3));

        CounterObservable dataSource4 = (CounterObservable) this.valueDispatcher.target;
        Observable obs4 = dataSource4.observeOn(SchedulerProvider.mainThread());
        obs4.subscribeOn(scheduler).subscribe(new QrObserver(this, 4));

        CounterObservable dataSource5 = (CounterObservable) this.timeDispatcher.target;
        Observable obs5 = dataSource5.observeOn(SchedulerProvider.mainThread());
        obs5.subscribeOn(scheduler).subscribe(new QrObserver(this, 5));
    }

    // ---- Members the scan screen's listeners and observers use ----------------------------

    /** Shows a number on the registration counter. */
    public interface Counter {
        void setCount(int count);
    }

    /**
     * Same value as DEFAULT_CODE, which is 0.
     */
    public static final int INITIAL_CODE = DEFAULT_CODE;
    /** Set when the screen closes after saving the scanned attendance. */
    public boolean assistance_saved = false;
    /**
     * Posts the given count into loadState, so it reaches the counter observer like any other
     * count update.
     */
    public final Counter counterView = count -> loadState.post(count);
    /**
     * Refers to the same instance as counterView.
     */
    public final Counter counter = counterView;
    /**
     * Starts activities for a result and hands the result to QrCallback 9.
     */
    public final ActivityResultLauncher<Intent> listLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new QrCallback(this, 9));

    /** Stops the camera. */
    public final void refresh() {
        resetCamera();
    }

    /** Rebuilds the camera use cases (with the current lens) and binds them again. */
    public final void restartScanner() {
        startCamera();
    }

    /** Reloads the newest registration into the screen, without opening the message screen. */
    public final void loadData() {
        loadLastRegistration(true);
    }

    /** After a new registration: shows it, opening the message screen when configured. */
    public final void refreshList() {
        loadLastRegistration(false);
    }

    /** Thermostat (temperature) mode shows the keypad panel; simple mode the scanner panel. */
    public final void setAdvancedMode(boolean advanced) {
        binding.secondaryPanel.setVisibility(advanced ? View.VISIBLE : View.GONE);
        binding.scanPanel.setVisibility(advanced ? View.GONE : View.VISIBLE);
    }

    /**
     * true binds the existing use cases again. false unbinds them all and also unchecks the flash
     * box.
     */
    public final void setScanEnabled(boolean enabled) {
        if (enabled) {
            bindCamera();
        } else {
            resetCamera();
        }
    }

    /**
     * Runs the same camera setup that onCreate uses when permission is already held.
     */
    public final void onPermissionsGranted() {
        initCameraProvider();
    }

    /**
     * Both directions check the dialog state first, so repeated calls do nothing extra.
     */
    public final void setLoading(boolean loading) {
        if (loading) {
            if (!progressDialog.isShowing()) progressDialog.show();
        } else if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Delegates to showConfirmationDialog with the same arguments.
     */
    public final void showDialog(callbacks.ResultCallback listener, String title, String message, String positive, String negative) {
        showConfirmationDialog(listener, title, message, positive, negative);
    }

    public final AppDatabaseHelper getAssistanceDb() {
        return dbHelper;
    }

    public final String getRegisterCode() {
        return typeRegister;
    }

    /** Thermostat mode scans one person after another: a repeated code does not stop the scanner. */
    public final boolean getMultipleScan() {
        return thermostatEntry;
    }

    public final String getScanMode() {
        return showAlertPosition;
    }

    @Override
    public final void onDestroy() {
        // dispose subscriptions
        if (this.subscription != null && !this.subscription.isDisposed()) {
            this.subscription.dispose();
            Log.d("disposed", "Config");
        }

        if (this.extraSubscription != null && !this.extraSubscription.isDisposed()) {
            this.extraSubscription.dispose();
        }
        // shutdown stops the analyzer executor from taking new tasks; an analysis already running
        // is not interrupted.
        if (cameraExecutor != null) cameraExecutor.shutdown();

        super.onDestroy();
    }
}
