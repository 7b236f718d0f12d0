package app.cleaning;

import D.E_2;
import D.P_2;
import D.c0_2;

import F.X_2;
import F.o0_2;

import app.async.dispatch.DispatchingCallback;
import app.auth.MultiCallback;
import app.callbacks.PreviewBuilder;
import app.camera.BarcodeSink;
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
import android.os.Bundle;
import android.os.Handler;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.J_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import io.reactivex.rxjava3.core.Observable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import pe.telbevio.modules.http.header.ConfigHeader;

/**
 * Screen for registering a cleaning entry. It shows a live clock, a camera preview with frame
 * analysis, voice-dictated observations and a register button.
 */
public class CleaningFragment
extends BaseDialogFragment {
    public ActivityCommentBinding binding;
    public Animation slideAnimation;
    public SimpleDateFormat timeFormat;
    public androidx.fragment.app.o_2 speechLauncher;
    public ProgressDialog progressDialog;
    public D.q_2 cameraSelector;
    public c0_2 previewUseCase;
    public P_2 analysisUseCase;
    public E_2 boundCamera;
    public S.f_2 cameraProvider;
    public I.b_2 cameraProviderFuture;
    public ExecutorService analysisExecutor;
    public MultiCallback imageAnalyzer;
    /**
     * Gates both the clock restart in m0 and showing the scanner in q0.
     */
    public boolean shouldStartCamera = true;
    /**
     * Read by the clock ticker. j0 sets it to stop rescheduling and m0 clears it.
     */
    public boolean paused = false;
    public TaskCallback loadSubscription = null;
    public long lastScanTime = 0L;
    public o0_2 cameraControl = null;
    /**
     * Created as a field initializer, so it exists before b0 runs and can request the camera
     * permission there.
     */
    public final androidx.fragment.app.o_2 permissionLauncher = (androidx.fragment.app.o_2) t0(new J_2(2), new LauncherResultCallback(this, 1));

    /**
     * Needs cameraProvider, binding, analysisExecutor and imageAnalyzer already set. It runs only
     * after initCameraAnalysis and after the provider has been read.
     */
    public final void startCamera() {
        previewUseCase = new PreviewBuilder(1).build();
        LinkedHashSet set = new LinkedHashSet<>();
        set.add(new X_2(1));
        cameraSelector = new D.q_2(set);
        previewUseCase.C(((PreviewView) binding.previewView).getSurfaceProvider());
        analysisUseCase = new BarcodeSink(6).build();
        CallbackHandler callbackHandler = new CallbackHandler((byte) 0, 7);
        callbackHandler.setPreviewSize(new Size(1280, 720));
        callbackHandler.resetSelection();
        (boundCamera = callbackHandler.createConfig()).D(analysisExecutor, imageAnalyzer);
        cameraProvider.f();
        showScanner();
    }

    /**
     * Runs only once camera permission is held. It creates the analysis thread and analyzer before
     * the provider is handed to ClockTicker type 1, which calls startCamera.
     */
    public final void initCameraAnalysis() {
        // A single thread means frames are analyzed one at a time, in order.
        analysisExecutor = Executors.newSingleThreadExecutor();
        BaseActivity baseActivity = activity;
        S.f_2 defaultProvider = S.f_2.g;
        I.b_2 future = cameraProviderFuture = ListDataSource.getCameraProvider(baseActivity);
        imageAnalyzer = new MultiCallback(new ActionDispatcher(this, 12), 12);
        // ClockTicker type 1 reads the provider and starts the camera. It is given the activity's
        // main executor.
        future.a(new ClockTicker(this, 1), r1.a_2.getMainExecutor(activity));
        ((AppCompatCheckBox) binding.checkBox).setOnCheckedChangeListener(new CheckBoxListener(this, 0));
    }

    /**
     * Uses the selector and use cases built in startCamera, so it must not run before them. 0 is
     * View.VISIBLE and 8 is View.GONE, so the scanner replaces the placeholder.
     */
    public final void showScanner() {
        cameraControl = cameraProvider.c(this, cameraSelector, previewUseCase, analysisUseCase, boundCamera).c.g0;
        ((RelativeLayout) binding.scannerLayout).setVisibility(0);
        ((CardView) binding.placeholderCard).setVisibility(8);
    }

    public final void loadConfiguration(String configCode, DispatchingCallback dispatchingCallback) {
        // The show call is skipped if the dialog is already on screen, so repeated loads do not
        // reopen it.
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
        observable.a(taskCallback);
        // Kept so d0 can check and end the load if the view is destroyed while it is still active.
        loadSubscription = taskCallback;
    }

    @Override
    public final View b0(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = J().inflate(2131558895, viewGroup, false);
        int id = 2131361915;
        TextView labelText = (TextView) U5.e_2.D(view, 2131361915);
        if (labelText != null) {
            id = 2131362052;
            AppCompatCheckBox checkBox = (AppCompatCheckBox) U5.e_2.D(view, 2131362052);
            if (checkBox != null) {
                id = 2131362148;
                if ((RelativeLayout) U5.e_2.D(view, 2131362148) != null) {
                    id = 2131362297;
                    TextView areaText = (TextView) U5.e_2.D(view, 2131362297);
                    if (areaText != null) {
                        id = 2131362498;
                        EditText observationText = (EditText) U5.e_2.D(view, 2131362498);
                        if (observationText != null) {
                            id = 2131362779;
                            TextView timeText = (TextView) U5.e_2.D(view, 2131362779);
                            if (timeText != null) {
                                id = 2131363180;
                                FloatingActionButton voiceButton = (FloatingActionButton) U5.e_2.D(view, 2131363180);
                                if (voiceButton != null) {
                                    id = 2131363503;
                                    RelativeLayout scannerLayout = (RelativeLayout) U5.e_2.D(view, 2131363503);
                                    if (scannerLayout != null) {
                                        id = 2131363653;
                                        PreviewView previewView = (PreviewView) U5.e_2.D(view, 2131363653);
                                        if (previewView != null) {
                                            id = 2131363691;
                                            CardView placeholderCard = (CardView) U5.e_2.D(view, 2131363691);
                                            if (placeholderCard != null) {
                                                id = 2131363812;
                                                CardView registerCard = (CardView) U5.e_2.D(view, 2131363812);
                                                if (registerCard != null) {
                                                    id = 2131364105;
                                                    TextView footerText = (TextView) U5.e_2.D(view, 2131364105);
                                                    if (footerText != null) {
                                                        binding = new ActivityCommentBinding((RelativeLayout) view, labelText, checkBox,
                                                                areaText, observationText, timeText, voiceButton, scannerLayout,
                                                                previewView, placeholderCard, registerCard, footerText);
                                                        // The title and subtitle are set on views from u0(),
                                                        // not from this layout.
                                                        TextView subTitle = (TextView) u0().findViewById(2131364113);
                                                        ((TextView) u0().findViewById(2131363982))
                                                                .setText("Desinfección");
                                                        subTitle.setText("COVID-19");
                                                        progressDialog = AppHelper.createProgressDialog(activity);
                                                        // 12-hour clock with an AM/PM marker, so 15:07:09
                                                        // shows as 03:07:09 with the PM marker.
                                                        timeFormat = new SimpleDateFormat("hh:mm:ss a", new Locale("es", "PE"));
                                                        speechLauncher = (androidx.fragment.app.o_2) t0(new h.a_2(0),
                                                                new LauncherResultCallback(this, 0));
                                                        slideAnimation = AnimationUtils.loadAnimation(activity, pe.telbevio.R.anim.fade_in);
                                                        // 0 is PackageManager.PERMISSION_GRANTED. Without
                                                        // the permission a request is launched, and its
                                                        // result starts analysis through
                                                        // LauncherResultCallback type 1. Otherwise analysis
                                                        // starts at once.
                                                        if (r1.a_2.checkSelfPermission(activity, "android.permission.CAMERA")
                                                                != 0) {
                                                            String[] permissions = {"android.permission.CAMERA"};
                                                            String permission = permissions[0];
                                                            if (r1.a_2.checkSelfPermission(activity, permission) != 0) {
                                                                permissionLauncher.a(permissions);
                                                            } else {
                                                                initCameraAnalysis();
                                                            }
                                                        } else {
                                                            initCameraAnalysis();
                                                        }
                                                        // Shows the time immediately. The ticker posted in
                                                        // m0 takes over about a second later.
                                                        Date date = new Date();
                                                        ((TextView) binding.timeText)
                                                                .setText(timeFormat.format(Long.valueOf(date.getTime())));
                                                        ((CardView) binding.registerCard).setOnClickListener(new ClickHandler(this, 0));
                                                        ((FloatingActionButton) binding.voiceButton)
                                                                .setOnClickListener(new ClickHandler(this, 1));
                                                        return (RelativeLayout) binding.root;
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
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void d0() {
        // binding is cleared only after the checkbox is reset, because resetting it reads binding.
        cameraProvider.f();
        ((AppCompatCheckBox) binding.checkBox).setChecked(false);
        // After this, ticks skip the text update because binding is null.
        binding = null;
        F9.a_2 subscription = loadSubscription;
        if (subscription != null && !subscription.b()) {
            loadSubscription.a();
        }
        v0 = true;
    }

    @Override
    public final void j0() {
        v0 = true;
        // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON. It is set in m0 and cleared here,
        // so the screen stays on only while resumed.
        activity.getWindow().clearFlags(128);
        // Stops the ticker from rescheduling the next time it runs.
        paused = true;
    }

    @Override
    public final void m0() {
        v0 = true;
        activity.getWindow().addFlags(128);
        if (shouldStartCamera) {
            paused = false;
            // Restarts the clock, because the previous chain stopped once paused was set.
            new Handler().postDelayed(new ClockTicker(this, 0), 1000L);
        }
    }

    @Override
    public final void q0(Bundle bundle, View view) {
        if (r1.a_2.checkSelfPermission(activity, "android.permission.CAMERA") != 0) {
            throw null;
        }
        if (shouldStartCamera) {
            showScanner();
        }
        // 16 is WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE. Clearing it lets the window receive
        // touches again.
        activity.getWindow().clearFlags(16);
    }
}
