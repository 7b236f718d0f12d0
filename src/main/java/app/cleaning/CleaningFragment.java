/*
 * Runs a screen that reads area QR codes with the back camera and registers that area's
 * disinfection, with observations that can be typed or dictated and a clock that ticks once a
 * second. onCreateView binds the layout and either requests the camera permission or calls
 * initCameraAnalysis. initCameraAnalysis waits on the camera provider future; its listener
 * (ClockTicker type 1) stores the provider and calls startCamera, which builds the use cases and
 * binds them through showScanner. Scanner detaches and reattaches the frame analyzer while a
 * scanned area is being confirmed; showInvalidCode, reload and a declined confirmCode reattach it.
 * onResume starts the clock and onPause stops it, while onDestroyView unbinds the camera, stops
 * the analysis thread and disposes any pending configuration load.
 */
package app.cleaning;

import app.async.dispatch.DispatchingCallback;
import app.auth.MultiCallback;
import app.core3.ApiClient;
import app.core3.BaseActivity;
import app.core3.BaseDialogFragment;
import app.core3.CallbackHandler;
import app.core3.UserPreferences;
import app.databinding.ActivityCommentBinding;
import app.dispatch.TaskCallback;
import app.dispatch3.ListDataSource;
import app.helper.AppHelper;
import app.network.callbacks.ResponseMapper;
import app.support.RequestHelpers;
import app.ui.ActionDispatcher;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.rxjava3.core.Observable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pe.telbevio.modules.http.header.ConfigHeader;

public class CleaningFragment
extends BaseDialogFragment {
    /**
     * Set in onCreateView only after every required view is found, and set to null in
     * onDestroyView; that is why the callbacks below check it before touching views.
     */
    public ActivityCommentBinding binding;
    public Animation slideAnimation;
    public SimpleDateFormat timeFormat;
    /**
     * Registered in onCreateView with LauncherResultCallback type 0, which appends the first
     * recognized phrase to the observations field.
     */
    public androidx.activity.result.ActivityResultLauncher speechLauncher;
    /**
     * Created in onCreateView; loadConfiguration shows it only if it is not already showing.
     */
    public ProgressDialog progressDialog;
    public CameraSelector cameraSelector;
    public Preview previewUseCase;
    /**
     * Holds the ImageCapture use case that startCamera builds; it is bound together with the
     * preview and boundCamera.
     */
    public ImageCapture analysisUseCase;
    /**
     * The ImageAnalysis that receives camera frames; Scanner clears and restores its analyzer to
     * stop and restart code reading.
     */
    public ImageAnalysis boundCamera;
    public ProcessCameraProvider cameraProvider;
    /**
     * Set in initCameraAnalysis; ClockTicker type 1 reads it with get() once its listener fires.
     */
    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    /**
     * A single thread, so frames reach the analyzer one at a time and off the main thread; it is
     * shut down in onDestroyView.
     */
    public ExecutorService analysisExecutor;
    /**
     * Attached to boundCamera in startCamera and again by Scanner.resume.
     */
    public MultiCallback imageAnalyzer;
    /**
     * Gates both the clock start in onResume and the rebinding in onViewCreated.
     */
    public boolean shouldStartCamera = true;
    /**
     * Set by onPause and cleared by onResume; ClockTicker type 0 stops rescheduling itself once it
     * reads true.
     */
    public boolean paused = false;
    /**
     * The observer of the latest loadConfiguration call, kept so onDestroyView can dispose it.
     */
    public TaskCallback loadSubscription = null;
    public long lastScanTime = 0L;
    /**
     * Null until showScanner first binds the camera; afterwards it is the control of the bound
     * camera.
     */
    public CameraControl cameraControl = null;
    /**
     * Its callback (LauncherResultCallback type 1) calls initCameraAnalysis only when no requested
     * permission was denied.
     */
    public final androidx.activity.result.ActivityResultLauncher permissionLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions(), new LauncherResultCallback(this, 1));

    /**
     * Needs cameraProvider and binding to be set; ClockTicker type 1 calls it right after storing
     * the provider. Builds a back-lens preview drawn into previewView, an ImageCapture use case,
     * and an ImageAnalysis from a CallbackHandler config. Any use cases still bound to the
     * provider are unbound before showScanner binds these three.
     */
    public final void startCamera() {
        previewUseCase = new Preview.Builder().build();
        cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
        previewUseCase.setSurfaceProvider(binding.previewView.getSurfaceProvider());
        analysisUseCase = new ImageCapture.Builder().build();
        CallbackHandler callbackHandler = new CallbackHandler((byte) 0, 7);
        // The analysis config is given a 1280x720 size before createConfig builds the
        // ImageAnalysis from it.
        callbackHandler.setPreviewSize(new Size(1280, 720));
        callbackHandler.resetSelection();
        (boundCamera = callbackHandler.createConfig()).setAnalyzer(analysisExecutor, imageAnalyzer);
        cameraProvider.unbindAll();
        showScanner();
    }

    /**
     * Runs only once the camera permission is held, either from onCreateView or from the
     * permission result. The executor and analyzer are created before the listener is added
     * because the listener's startCamera passes both to setAnalyzer. The listener runs on the main
     * executor, so startCamera can touch views directly.
     */
    public final void initCameraAnalysis() {
        analysisExecutor = Executors.newSingleThreadExecutor();
        BaseActivity baseActivity = activity;
        ListenableFuture<ProcessCameraProvider> future = cameraProviderFuture = ListDataSource.getCameraProvider(baseActivity);
        imageAnalyzer = new MultiCallback(new ActionDispatcher(this, 12), 12);
        future.addListener(new ClockTicker(this, 1), androidx.core.content.ContextCompat.getMainExecutor(activity));
        binding.checkBox.setOnCheckedChangeListener(new ToggleListener(this, 0));
    }

    /**
     * Binds all three use cases to this fragment's lifecycle, so the camera stops and starts with
     * it, then swaps the placeholder card for the scanner layout. startCamera, onViewCreated and
     * LauncherResultCallback.onSuccess call it; cameraProvider and the use cases must already
     * exist.
     */
    public final void showScanner() {
        cameraControl = cameraProvider.bindToLifecycle(this, cameraSelector, previewUseCase, analysisUseCase, boundCamera).getCameraControl();
        binding.scannerLayout.setVisibility(View.VISIBLE);
        binding.placeholderCard.setVisibility(View.GONE);
    }

    /**
     * Fetches the general configuration for the two fixed COVID-19 keys, sending the user's person
     * id, token and school year in the header. The reply passes through ResponseMapper(10) and
     * then a DispatchingCallback bound to configCode. The network work runs on the io scheduler
     * and the result is delivered on the main thread to a TaskCallback that carries the caller's
     * callback.
     */
    public final void loadConfiguration(String configCode, DispatchingCallback dispatchingCallback) {
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        BaseActivity baseActivity = activity;
        UserPreferences preferences = new UserPreferences(baseActivity);
        String url = RequestHelpers.buildUrl(preferences, new StringBuilder(), "/Configuracion/ConfiguracionGeneralMobile/ListadoGeneral");
        Observable observable = ApiClient.getFileService(baseActivity)
                .getGeneralConfiguration(url,
                new ConfigHeader(preferences.getPeopleId(), preferences.getToken(), preferences.getSchoolYear(), "_COVID19",
                "_COVID19_VALIDAR_ASIGNACION_PERSONAL_MANTENIMIENTO_AREA")).concatMap(new ResponseMapper(10))
                .concatMap(new DispatchingCallback(baseActivity, preferences, configCode, 1))
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        TaskCallback taskCallback = new TaskCallback(3, this, dispatchingCallback);
        observable.subscribe(taskCallback);
        // Stored after subscribing so onDestroyView can dispose the load if it is still running
        // when the view goes away.
        loadSubscription = taskCallback;
    }

    /**
     * Looks up each required child in turn, and id always holds the view that is being looked up.
     * If a lookup returns null, the nested ifs fall through with that id still set; for example, a
     * missing check box leaves id at the check box's id, and its resource name is reported in the
     * exception.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = getLayoutInflater().inflate(2131558895, viewGroup, false);
        int id = 2131361915;
        TextView labelText = (TextView) views.ViewFinder.findChildViewById(view, 2131361915);
        if (labelText != null) {
            id = 2131362052;
            AppCompatCheckBox checkBox = (AppCompatCheckBox) views.ViewFinder.findChildViewById(view, 2131362052);
            if (checkBox != null) {
                id = 2131362148;
                // This RelativeLayout only has to exist; it is not passed to the binding.
                if ((RelativeLayout) views.ViewFinder.findChildViewById(view, 2131362148) != null) {
                    id = 2131362297;
                    TextView areaText = (TextView) views.ViewFinder.findChildViewById(view, 2131362297);
                    if (areaText != null) {
                        id = 2131362498;
                        EditText observationText = (EditText) views.ViewFinder.findChildViewById(view, 2131362498);
                        if (observationText != null) {
                            id = 2131362779;
                            TextView timeText = (TextView) views.ViewFinder.findChildViewById(view, 2131362779);
                            if (timeText != null) {
                                id = 2131363180;
                                FloatingActionButton voiceButton = (FloatingActionButton) views.ViewFinder.findChildViewById(view, 2131363180);
                                if (voiceButton != null) {
                                    id = 2131363503;
                                    RelativeLayout scannerLayout = (RelativeLayout) views.ViewFinder.findChildViewById(view, 2131363503);
                                    if (scannerLayout != null) {
                                        id = 2131363653;
                                        PreviewView previewView = (PreviewView) views.ViewFinder.findChildViewById(view, 2131363653);
                                        if (previewView != null) {
                                            id = 2131363691;
                                            CardView placeholderCard = (CardView) views.ViewFinder.findChildViewById(view, 2131363691);
                                            if (placeholderCard != null) {
                                                id = 2131363812;
                                                CardView registerCard = (CardView) views.ViewFinder.findChildViewById(view, 2131363812);
                                                if (registerCard != null) {
                                                    id = 2131364105;
                                                    TextView footerText = (TextView) views.ViewFinder.findChildViewById(view, 2131364105);
                                                    if (footerText != null) {
                                                        // Reached only when all eleven kept views were
                                                        // found; the root view is cast to RelativeLayout.
                                                        binding = new ActivityCommentBinding((RelativeLayout) view, labelText, checkBox,
                                                                areaText, observationText, timeText, voiceButton, scannerLayout,
                                                                previewView, placeholderCard, registerCard, footerText);
                                                        // The title and subtitle are set on views from requireActivity(),
                                                        // not from this layout.
                                                        TextView subTitle = (TextView) requireActivity().findViewById(2131364113);
                                                        ((TextView) requireActivity().findViewById(2131363982))
                                                                .setText("Desinfección");
                                                        subTitle.setText("COVID-19");
                                                        // The progress dialog, time format, speech launcher
                                                        // and animation are created here, so the methods and
                                                        // handlers that use them depend on this method
                                                        // having completed.
                                                        progressDialog = AppHelper.createProgressDialog(activity);
                                                        // A 12-hour clock with seconds and an AM/PM marker,
                                                        // formatted for Spanish as used in Peru.
                                                        timeFormat = new SimpleDateFormat("hh:mm:ss a", new Locale("es", "PE"));
                                                        speechLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                                                                new LauncherResultCallback(this, 0));
                                                        slideAnimation = AnimationUtils.loadAnimation(activity, pe.telbevio.R.anim.fade_in);
                                                        // Without the camera permission, the request is
                                                        // launched and the camera waits for its result; with
                                                        // the permission, analysis starts at once.
                                                        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA")
                                                                != PackageManager.PERMISSION_GRANTED) {
                                                            String[] permissions = {"android.permission.CAMERA"};
                                                            String permission = permissions[0];
                                                            if (androidx.core.content.ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                                                                permissionLauncher.launch(permissions);
                                                            } else {
                                                                initCameraAnalysis();
                                                            }
                                                        } else {
                                                            initCameraAnalysis();
                                                        }
                                                        // Shows the time immediately, because the first tick
                                                        // from onResume comes only after 1000 ms.
                                                        Date date = new Date();
                                                        (binding.timeText)
                                                                .setText(timeFormat.format(Long.valueOf(date.getTime())));
                                                        // The register card saves the record (ClickHandler
                                                        // type 0) and the voice button starts dictation
                                                        // (ClickHandler type 1).
                                                        binding.registerCard.setOnClickListener(new ClickHandler(this, 0));
                                                        (binding.voiceButton)
                                                                .setOnClickListener(new ClickHandler(this, 1));
                                                        return binding.root;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is the view whose lookup failed, which names the missing view in the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The camera is unbound and the executor shut down before binding is dropped. Unchecking the
     * check box while binding is still set fires its change listener if the box was checked. Once
     * binding is null, the callbacks that check it skip their view updates. The configuration load
     * is disposed only if it is still live.
     */
    @Override
    public final void onDestroyView() {
        if (cameraProvider != null) cameraProvider.unbindAll();
        if (analysisExecutor != null) analysisExecutor.shutdown();
        binding.checkBox.setChecked(false);
        binding = null;
        observers.BaseObserver subscription = loadSubscription;
        if (subscription != null && !subscription.isDisposed()) {
            loadSubscription.dispose();
        }
        super.onDestroyView();
    }

    /**
     * Clears keep-screen-on and sets paused, so the clock chain stops at its next tick.
     */
    @Override
    public final void onPause() {
        super.onPause();
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        paused = true;
    }

    /**
     * Keeps the screen on while visible. If shouldStartCamera is true, it clears paused and posts
     * the first clock tick after 1000 ms; each tick then posts the next one.
     */
    @Override
    public final void onResume() {
        super.onResume();
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (shouldStartCamera) {
            paused = false;
            new Handler().postDelayed(new ClockTicker(this, 0), 1000L);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Without the camera permission (or before the provider is ready) the scanner waits: the
        // permission result and the provider's listener start it.
        if (androidx.core.content.ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED
                && shouldStartCamera && cameraProvider != null && previewUseCase != null) {
            // Rebinds when the view is created again and the provider and use cases from an
            // earlier startCamera are still held; on the first creation previewUseCase is still
            // null, and startCamera does the binding.
            showScanner();
        }
        // Clears FLAG_NOT_TOUCHABLE on the activity window so the screen takes touches again.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /** When the last QR code was accepted (System.currentTimeMillis(); scans within a second are ignored). */
    public long lastScanAt = 0L;

    /** Stops and restarts the reading of QR codes while a scanned area is being confirmed. */
    public final Scanner scanner = new Scanner();

    /**
     * Both methods check boundCamera for null, so they do nothing before startCamera has run.
     */
    public final class Scanner {
        /** Frames stop reaching the barcode reader (the preview keeps running). */
        public void pause() {
            if (boundCamera != null) boundCamera.clearAnalyzer();
        }

        /** Frames reach the barcode reader again. */
        public void resume() {
            // Also needs the executor and analyzer from initCameraAnalysis; without them the
            // analyzer stays detached.
            if (boundCamera != null && analysisExecutor != null && imageAnalyzer != null) {
                boundCamera.setAnalyzer(analysisExecutor, imageAnalyzer);
            }
        }
    }

    /** A scanned code that is not an area's QR ({"code": ..., "name": ...}): says so and scans on. */
    public final void showInvalidCode() {
        // After the view is destroyed the message is skipped, but scanning still resumes.
        if (binding != null) {
            showErrorSnackbar(binding.root, "El código QR no corresponde a un área.");
        }
        scanner.resume();
    }

    /**
     * A scanned area (code): asks whether to register its disinfection. "Yes" goes to onConfirmed
     * (which fills the form for that area); "no" or closing the dialog scans on.
     */
    public final void confirmCode(String code, callbacks.ResultCallback onConfirmed) {
        // The dialog's own result is ignored: onConfirmed receives the scanned code. A "yes" does
        // not resume scanning; reload does that once the record is saved.
        showConfirmation(new callbacks.ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                onConfirmed.onSuccess(code);
            }

            @Override
            public void onError(String message) {
                scanner.resume();
            }
        }, "Desinfección", "¿Desea registrar la desinfección del área escaneada?");
    }

    /** True once an area's disinfection was registered in this screen. */
    public boolean registered = false;

    /** Clears the register form (area and observations) after a record is saved. */
    public final FormController formController = new FormController();

    public final class FormController {
        public void reset() {
            // Returns early after onDestroyView has nulled the binding.
            if (binding == null) return;
            binding.areaText.setText("");
            binding.observationText.setText("");
        }
    }

    /** After a saved record: the register card hides until the next area is scanned, and scanning resumes. */
    public final void reload() {
        // The card is hidden only while the view exists; scanning resumes either way.
        if (binding != null) {
            binding.registerCard.setVisibility(View.GONE);
        }
        scanner.resume();
    }
}
