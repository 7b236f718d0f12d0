/*
 * Runs a five-step workshop flow inside a dialog fragment. onCreateView binds the layout and
 * builds a WorkshopPresenter whose dependencies wrap WorkshopDependencies, and onViewCreated then
 * starts the configuration request. showStep swaps one child fragment into a shared container for
 * each step, handing each the presenter and configData. applyStepColors lights the step indicator
 * up to the current step, and onDestroy disposes each request observer the presenter still holds.
 */
package app.binding;

import pe.telbevio.modules.http.request.workshop.WorkshopGroup;
import app.network.callbacks.ApiRequests;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;
import java.util.Iterator;

import app.core3.BaseActivity;
import app.core3.BaseDialogFragment;
import app.core3.CallbackHandler;
import app.core3.UserPreferences;
import format.DateFormatter;
import app.helper.AppHelper;
import app.map.MapHelpers;
import app.adapter2.RecordAdapter;
import app.ui.workshop.WorkshopDetailFragment;
import app.ui.workshop.WorkshopEvaluationFragment;
import app.ui.workshop.WorkshopListFragment;
import app.ui.workshop.WorkshopShimmerFragment;
import app.ui.workshop.WorkshopWebFragment;
import app.ui3.DashboardBinding2;
import urls.UrlBuilder;
import app.util3.AppHelpers;
import app.util4.AppUtils;
import views.ViewFinder;
import pe.telbevio.SiaNetActivity;
import pe.telbevio.modules.http.request.workshop.StudentInfo;
import pe.telbevio.modules.root.App;
import pe.telbevio.tools.MessageHTMActivity;
import pe.telbevio.tools.constructors.note0620.Config;
import pe.telbevio.tools.files.DownloadLauncher;

/**
 * Lifecycle order matters: onAttach creates progressDialog, onCreateView creates binding and
 * presenter, and onViewCreated links presenter.view and starts the first request; showStep,
 * applyStepColors and dismissProgress assume all three have run.
 */
public class WorkshopEnrollmentFragment extends BaseDialogFragment {
    /**
     * The host as cast in onAttach; its support FragmentManager receives every step fragment that
     * showStep creates.
     */
    public BaseActivity activity2;
    public UserPreferences helper;
    /**
     * Created in onAttach and shown by onViewCreated; the message and error handlers close it.
     * dismissProgress has no null check, so it relies on onAttach having run.
     */
    public ProgressDialog progressDialog;
    public WorkshopPresenter presenter;
    /**
     * The child fragment last created for each step; showStep builds a new one on every call and
     * keeps only the latest reference here.
     */
    public WorkshopShimmerFragment stepOneFragment;
    public WorkshopListFragment termsFragment;
    public WorkshopEvaluationFragment stepThreeFragment;
    public WorkshopWebFragment stepFourFragment;
    public WorkshopDetailFragment stepFiveFragment;
    /**
     * Written by showStep before any of its checks, so it holds the requested step even when
     * showStep returns early.
     */
    public int currentStep;
    /**
     * Each adapter renders its list directly, firstItems for firstAdapter and secondItems for
     * secondAdapter, so changing a list needs a notify on the matching adapter.
     */
    public RecordAdapter firstAdapter;
    public RecordAdapter secondAdapter;
    public ArrayList secondItems;
    public ArrayList firstItems;
    /**
     * Gate for step 2: while false, showStep(2) closes the progress dialog and shows a snackbar
     * instead of opening the list fragment.
     */
    public boolean termsAccepted = false;
    /**
     * Steps 3 and 5 return without doing anything while this is null; step 4 uses it, together
     * with the pay-later flag, to choose between the web fragment and the payment call.
     */
    public StudentInfo workshop;
    public ArrayList<WorkshopGroup> pendingItems = new ArrayList<>();
    /**
     * Source and target name for downloadFile, which uses whatever the two fields hold at call
     * time; fileName starts as default.pdf until replaced.
     */
    public String fileUrl = "";
    public String fileName = "default.pdf";
    /**
     * Handed to every step fragment as its session. Step 4 iterates its configs list and reads the
     * active period, so it must be filled before showStep(4) or that step throws
     * NullPointerException.
     */
    public ConfigReader configData = null;
    /**
     * The active and inactive pairs are resolved in onCreateView; applyStepColors picks one pair
     * per indicator circle and label.
     */
    public int activeColor;
    public int inactiveColor;
    public long lastUpdate = 0L;
    public long previousUpdate = 0L;
    public int activeTextColor;
    public int inactiveTextColor;
    /**
     * Registered in a field initializer because AndroidX accepts registerForActivityResult only
     * before the fragment is created; results of the multiple-permission request go to
     * WorkshopActionCallback with index 2.
     */
    public final androidx.activity.result.ActivityResultLauncher pickerLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new WorkshopActionCallback(this, 2));
    /**
     * Set only in onCreateView; showLoadError and showMessage check it for null, while every other
     * method that touches views assumes it exists.
     */
    public DashboardBinding2 binding;
    public WorkshopEnrollmentFragment() { }

    /**
     * Casting the context to BaseActivity means any other host throws ClassCastException; the
     * progress dialog made here is reused by all later callbacks.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        BaseActivity activity = (BaseActivity) context;
        this.activity2 = activity;
        this.progressDialog = AppHelper.createProgressDialog(activity);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the root is later cast to RelativeLayout, so
        // the layout's root must be one.
        View view = getLayoutInflater().inflate(2131558910, container, false);
        // missingId always holds the ID being looked up, so when any lookup returns null the
        // nested ifs fall through to the throw at the end with that ID's resource name.
        int missingId = 2131362352;
        // This LinearLayout is not kept in the binding, but its ID is the container that every
        // step fragment replaces in showStep, so its presence is checked before anything else is
        // built.
        if ((LinearLayout) ViewFinder.findChildViewById(view, 2131362352) != null) {
            missingId = 2131362698;
            RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(view, 2131362698);
            if (relativeLayout != null) {
                missingId = 2131362699;
                RecyclerView firstRecycler = (RecyclerView) ViewFinder.findChildViewById(view, 2131362699);
                if (firstRecycler != null) {
                    missingId = 2131362755;
                    if ((LinearLayout) ViewFinder.findChildViewById(view, 2131362755) != null) {
                        missingId = 2131362756;
                        RecyclerView secondRecycler = (RecyclerView) ViewFinder.findChildViewById(view, 2131362756);
                        if (secondRecycler != null) {
                            missingId = 2131363314;
                            CardView firstCard = (CardView) ViewFinder.findChildViewById(view, 2131363314);
                            if (firstCard != null) {
                                missingId = 2131363317;
                                TextView labelText = (TextView) ViewFinder.findChildViewById(view, 2131363317);
                                if (labelText != null) {
                                    missingId = 2131363649;
                                    CardView secondCard = (CardView) ViewFinder.findChildViewById(view, 2131363649);
                                    if (secondCard != null) {
                                        missingId = 2131363651;
                                        // This TextView is only required to exist; it is not
                                        // passed to the binding.
                                        if ((TextView) ViewFinder.findChildViewById(view, 2131363651) != null) {
                                            missingId = 2131364025;
                                            FrameLayout firstFrame = (FrameLayout) ViewFinder.findChildViewById(view, 2131364025);
                                            if (firstFrame != null) {
                                                missingId = 2131364026;
                                                FrameLayout secondFrame = (FrameLayout) ViewFinder.findChildViewById(view, 2131364026);
                                                if (secondFrame != null) {
                                                    missingId = 2131364027;
                                                    TextView firstLabel = (TextView) ViewFinder.findChildViewById(view, 2131364027);
                                                    if (firstLabel != null) {
                                                        missingId = 2131364028;
                                                        TextView secondLabel = (TextView) ViewFinder.findChildViewById(view, 2131364028);
                                                        if (secondLabel != null) {
                                                            missingId = 2131364029;
                                                            FrameLayout thirdFrame = (FrameLayout) ViewFinder.findChildViewById(view, 2131364029);
                                                            if (thirdFrame != null) {
                                                                missingId = 2131364030;
                                                                TextView thirdLabel = (TextView) ViewFinder.findChildViewById(view, 2131364030);
                                                                if (thirdLabel != null) {
                                                                    missingId = 2131364036;
                                                                    FrameLayout fourthFrame = (FrameLayout) ViewFinder.findChildViewById(view, 2131364036);
                                                                    if (fourthFrame != null) {
                                                                        missingId = 2131364037;
                                                                        TextView fourthLabel = (TextView) ViewFinder.findChildViewById(view, 2131364037);
                                                                        if (fourthLabel != null) {
                                                                            missingId = 2131364038;
                                                                            FrameLayout fifthFrame = (FrameLayout) ViewFinder.findChildViewById(view, 2131364038);
                                                                            if (fifthFrame != null) {
                                                                                missingId = 2131364039;
                                                                                TextView fifthLabel = (TextView) ViewFinder.findChildViewById(view, 2131364039);
                                                                                if (fifthLabel != null) {
                                                                                    // Arguments must follow DashboardBinding2's
                                                                                    // constructor order: the root, then the found views
                                                                                    // in lookup order, leaving out the two views that
                                                                                    // were only checked for presence.
                                                                                    this.binding = new DashboardBinding2((RelativeLayout) view, relativeLayout, firstRecycler, secondRecycler, firstCard, labelText, secondCard, firstFrame, secondFrame, firstLabel, secondLabel, thirdFrame, thirdLabel, fourthFrame, fourthLabel, fifthFrame, fifthLabel);
                                                                                    // Taken from the application's component provider,
                                                                                    // so the activity's Application must be the App
                                                                                    // class or this cast throws.
                                                                                    WorkshopDependencies deps = ((App) this.activity.getApplication()).appComponent.workshopDependenciesProvider.get();
                                                                                    // The presenter reaches WorkshopDependencies only
                                                                                    // through this handler's target field, which
                                                                                    // onViewCreated, loadSpecialFormat and
                                                                                    // setPaymentStep cast back.
                                                                                    CallbackHandler callback = new CallbackHandler(deps, 3);
                                                                                    WorkshopPresenter presenter = new WorkshopPresenter();
                                                                                    // All twelve disposable slots start null so
                                                                                    // onDestroy can skip requests that never started.
                                                                                    presenter.configDisposable = null;
                                                                                    presenter.termsDisposable = null;
                                                                                    presenter.firstDisposable = null;
                                                                                    presenter.specialFormatDisposable = null;
                                                                                    presenter.thirdDisposable = null;
                                                                                    presenter.fourthDisposable = null;
                                                                                    presenter.fifthDisposable = null;
                                                                                    presenter.paymentDisposable = null;
                                                                                    presenter.sixthDisposable = null;
                                                                                    presenter.seventhDisposable = null;
                                                                                    presenter.eighthDisposable = null;
                                                                                    presenter.ninthDisposable = null;
                                                                                    presenter.dependencies = callback;
                                                                                    this.presenter = presenter;
                                                                                    // The navigation panel stays hidden until showStep
                                                                                    // opens a step that shows it.
                                                                                    this.binding.navigationPanel.setVisibility(View.GONE);
                                                                                    this.firstItems = new ArrayList<>();
                                                                                    this.secondItems = new ArrayList<>();
                                                                                    // Preferences are read through the root view's
                                                                                    // context; they supply the school id passed to
                                                                                    // loadModuleName below.
                                                                                    this.helper = new UserPreferences(((RelativeLayout) this.binding.contentView).getContext());
                                                                                    // The two adapters get WorkshopActionCallback
                                                                                    // instances with distinct indexes, 0 and 1, plus the
                                                                                    // list each one renders.
                                                                                    this.firstAdapter = new RecordAdapter(this.firstItems, new WorkshopActionCallback(this, 0), 0);
                                                                                    this.secondAdapter = new RecordAdapter(this.secondItems, new WorkshopActionCallback(this, 1), 0);
                                                                                    // Orientation 0 is LinearLayoutManager.HORIZONTAL
                                                                                    // and false means not reversed, so both lists scroll
                                                                                    // sideways from the start.
                                                                                    this.binding.firstList.setLayoutManager(new LinearLayoutManager(requireContext(), 0, false));
                                                                                    this.binding.secondList.setLayoutManager(new LinearLayoutManager(requireContext(), 0, false));
                                                                                    this.binding.firstList.setAdapter(this.firstAdapter);
                                                                                    this.binding.secondList.setAdapter(this.secondAdapter);
                                                                                    // -16777216 is the ARGB int 0xFF000000, opaque
                                                                                    // black, passed along with each theme attribute.
                                                                                    this.inactiveTextColor = AppUtils.resolveViewThemeColor((RelativeLayout) this.binding.contentView, pe.telbevio.R.attr.mainTextSecondary, -16777216);
                                                                                    this.activeTextColor = AppUtils.resolveViewThemeColor((RelativeLayout) this.binding.contentView, pe.telbevio.R.attr.stepActiveTextColor, -16777216);
                                                                                    this.activeColor = AppUtils.resolveViewThemeColor((RelativeLayout) this.binding.contentView, pe.telbevio.R.attr.stepActiveColor, -16777216);
                                                                                    // The inactive tint is computed from Color.GRAY with
                                                                                    // a 0.1F factor instead of being read from the theme
                                                                                    // like the other three colors.
                                                                                    this.inactiveColor = MapHelpers.withAlpha(Color.GRAY, 0.1F);
                                                                                    Resources resources = this.activity.getResources();
                                                                                    Drawable icon = resources.getDrawable(2131231185, null);
                                                                                    if (icon != null) {
                                                                                        icon.mutate().setColorFilter(this.activeColor, PorterDuff.Mode.SRC_IN);
                                                                                    }

                                                                                    Drawable inactiveIcon = this.activity.getResources().getDrawable(2131231185, null);
                                                                                    if (inactiveIcon != null) {
                                                                                        inactiveIcon.mutate().setColorFilter(this.inactiveColor, PorterDuff.Mode.SRC_IN);
                                                                                    }

                                                                                    // Looked up in the host activity's layout, not in
                                                                                    // this fragment's view; findViewById gives null when
                                                                                    // the activity has no such view.
                                                                                    TextView titleView = (TextView) this.requireActivity().findViewById(2131364113);
                                                                                    SiaNetActivity.backPressCount = 25;
                                                                                    // Uses the fixed code FAM004 and the stored school
                                                                                    // id; TextViewCallback receives the title view found
                                                                                    // above.
                                                                                    ViewFinder.loadModuleName(this.requireContext(), this.helper.getSchoolIdEnc(), "FAM004", new TextViewCallback(titleView, 0));
                                                                                    // Both buttons share WorkshopClickListener, with
                                                                                    // index 0 for next and 1 for back.
                                                                                    this.binding.nextButton.setOnClickListener(new WorkshopClickListener(this, 0));
                                                                                    this.binding.backButton.setOnClickListener(new WorkshopClickListener(this, 1));
                                                                                    return (RelativeLayout) this.binding.contentView;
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
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns missingId into a
        // readable name for the exception message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // Assigned here, after onCreateView built the presenter and before the configuration
        // request below is subscribed.
        this.presenter.view = this;
        // The isShowing check keeps the dialog from being shown twice; it stays open until a
        // presenter callback or error handler closes it.
        Dialog dialog = this.progressDialog;
        if (dialog != null && !dialog.isShowing()) {
            this.progressDialog.show();
        }

        WorkshopPresenter presenter2 = this.presenter;
        CallbackHandler handler = (CallbackHandler) presenter2.dependencies;
        WorkshopDependencies deps = (WorkshopDependencies) handler.target;
        // The configuration reply is passed to WorkshopStepMapper over the same handler; network
        // work runs on the io scheduler and results arrive on the Android main thread, where views
        // may be touched.
        Observable obs = deps.getWorkshopConfig().flatMap(new WorkshopStepMapper(handler, 0)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
        EnrollmentObserver observer = new EnrollmentObserver(presenter2, 4);
        obs.subscribe(observer);
        // Kept in configDisposable so onDestroy can cancel the request if the fragment goes away
        // before the reply arrives.
        presenter2.configDisposable = observer;
    }

    @Override
    public final void onDestroy() {
        // Dismissed first so the dialog doesn't stay on screen after the fragment is gone.
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.dismiss();
        }

        // Dispose every pending request that is still running.
        WorkshopPresenter presenter = this.presenter;
        // Each slot is cast to EnrollmentObserver, so any other object stored in one would throw
        // ClassCastException; null and already-disposed slots are skipped. All twelve slots are
        // covered, in this order rather than declaration order.
        EnrollmentObserver obs = (EnrollmentObserver) presenter.configDisposable;
        if (obs != null && !obs.isDisposed()) {
            ((EnrollmentObserver) presenter.configDisposable).dispose();
        }

        obs = (EnrollmentObserver) presenter.termsDisposable;
        if (obs != null && !obs.isDisposed()) {
            ((EnrollmentObserver) presenter.termsDisposable).dispose();
        }

        obs = (EnrollmentObserver) presenter.firstDisposable;
        if (obs != null && !obs.isDisposed()) {
            ((EnrollmentObserver) presenter.firstDisposable).dispose();
        }

        obs = (EnrollmentObserver) presenter.sixthDisposable;
        if (obs != null && !obs.isDisposed()) {
            ((EnrollmentObserver) presenter.sixthDisposable).dispose();
        }

        obs = (EnrollmentObserver) presenter.eighthDisposable;
        if (obs != null && !obs.isDisposed()) {
            ((EnrollmentObserver) presenter.eighthDisposable).dispose();
        }

        obs = (EnrollmentObserver) presenter.seventhDisposable;
        if (obs != null && !obs.isDisposed()) {
            ((EnrollmentObserver) presenter.seventhDisposable).dispose();
        }

        obs = (EnrollmentObserver) presenter.specialFormatDisposable;
        if (obs != null && !obs.isDisposed()) {
            ((EnrollmentObserver) presenter.specialFormatDisposable).dispose();
        }

        obs = (EnrollmentObserver) presenter.thirdDisposable;
        if (obs != null && !obs.isDisposed()) {
            ((EnrollmentObserver) presenter.thirdDisposable).dispose();
        }

        obs = (EnrollmentObserver) presenter.fourthDisposable;
        if (obs != null && !obs.isDisposed()) {
            ((EnrollmentObserver) presenter.fourthDisposable).dispose();
        }

        obs = (EnrollmentObserver) presenter.fifthDisposable;
        if (obs != null && !obs.isDisposed()) {
            ((EnrollmentObserver) presenter.fifthDisposable).dispose();
        }

        obs = (EnrollmentObserver) presenter.paymentDisposable;
        if (obs != null && !obs.isDisposed()) {
            ((EnrollmentObserver) presenter.paymentDisposable).dispose();
        }

        obs = (EnrollmentObserver) presenter.ninthDisposable;
        if (obs != null && !obs.isDisposed()) {
            ((EnrollmentObserver) presenter.ninthDisposable).dispose();
        }

        // Runs last, after every pending request has been cancelled.
        super.onDestroy();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Opens one of five steps numbered 1 to 5; 0 is ignored and any other value shows a snackbar.
     * Each step calls applyStepColors with step minus one, sets navigation visibility and swaps a
     * new child fragment into the shared container. Example: showStep(3) with a workshop set
     * colors circles one to three, shows the panel and the back button, and opens
     * WorkshopEvaluationFragment.
     */
    public final void showStep(int step) {
        if (step == 0) {
            return;
        }

        // The label is reset to Siguiente on every call; only step 5 changes it to Finalizar.
        this.binding.titleText.setText("Siguiente");
        this.currentStep = step;
        // The nested checks dispatch on step: the innermost branch handles 5, then 4, 3 and 1 on
        // the way out, and step 2 is handled after this whole block.
        if (step != 2) {
            if (step != 1) {
                if (step != 3) {
                    if (step != 4) {
                        if (step != 5) {
                            showWhiteSnackbar((RelativeLayout) this.binding.contentView, "No se ha completado los datos de la vista.");
                            return;
                        }

                        // Step 5 needs a selected workshop; without one the method returns with
                        // currentStep already set to 5.
                        if (this.workshop == null) {
                            return;
                        }

                        // On the last step the label becomes Finalizar and the back button is
                        // hidden; WorkshopDetailFragment gets WorkshopActionCallback index 4 as
                        // its listener.
                        this.binding.titleText.setText("Finalizar");
                        this.applyStepColors(4);
                        this.binding.navigationPanel.setVisibility(View.VISIBLE);
                        this.binding.backButton.setVisibility(View.GONE);
                        WorkshopActionCallback etCallback = new WorkshopActionCallback(this, 4);
                        WorkshopPresenter presenter = this.presenter;
                        ConfigReader config = this.configData;
                        StudentInfo studentInfo = this.workshop;
                        WorkshopDetailFragment fragment = new WorkshopDetailFragment();
                        fragment.listener = etCallback;
                        fragment.presenter = presenter;
                        fragment.session = config;
                        fragment.studentInfo = studentInfo;
                        this.stepFiveFragment = fragment;
                        FragmentManager fm = this.activity2.getSupportFragmentManager();
                        // DateFormatter.beginTransaction receives the same manager twice to open a
                        // transaction; commitAllowingStateLoss lets the swap run even after the
                        // host saved its state, at the cost of the change being lost on restore.
                        androidx.fragment.app.FragmentTransaction transaction = DateFormatter.beginTransaction(fm, fm);
                        // Every step replaces the same container ID, the LinearLayout checked
                        // first in onCreateView, so each replace removes the previous step's
                        // fragment.
                        transaction.replace(2131362352, this.stepFiveFragment, null);
                        transaction.commitAllowingStateLoss();
                        return;
                    }

                    // Step 4 reads the pay-later flag from configData. The first entry whose mot
                    // equals the key, ignoring case, decides: its value is compared with "true" by
                    // UrlBuilder.valueEquals, while a null value or no matching entry leaves
                    // payLater false. Entries with other keys are skipped by continue.
                    ConfigReader configReader = this.configData;
                    Iterator iter = configReader.configs.iterator();
                    boolean payLater;
                    while (true) {
                        if (iter.hasNext()) {
                            Config config = (Config) iter.next();
                            String mot = config.getMot();
                            String key = "_CONFIGURACION_MATRICULA_TALLERES_VALIDAR_PAGO_TALLERES_DESPUES";
                            if (!mot.equalsIgnoreCase(key)) {
                                continue;
                            }
                            if (config.getVal() != null) {
                                payLater = UrlBuilder.valueEquals(config, "true");
                                break;
                            }
                        }
                        payLater = false;
                        break;
                    }

                    StudentInfo ws = this.workshop;
                    // With payLater true, or with no workshop selected, the web fragment opens
                    // directly; otherwise setPaymentStep is called instead and no fragment is
                    // swapped during this call.
                    if (payLater || ws == null) {
                        this.applyStepColors(3);
                        this.binding.navigationPanel.setVisibility(View.VISIBLE);
                        StudentInfo current = this.workshop;
                        // A workshop with debts hides Next and shows Back, so from this step the
                        // user can only go back.
                        if (current != null && current.hasDebts()) {
                            this.binding.nextButton.setVisibility(View.GONE);
                            this.binding.backButton.setVisibility(View.VISIBLE);
                        }

                        WorkshopPresenter webPresenter = this.presenter;
                        ConfigReader webConfig = this.configData;
                        StudentInfo webStudent = this.workshop;
                        WorkshopWebFragment webFragment = new WorkshopWebFragment();
                        webFragment.session = webConfig;
                        webFragment.presenter = webPresenter;
                        webFragment.studentInfo = webStudent;
                        this.stepFourFragment = webFragment;
                        FragmentManager webManager = this.activity2.getSupportFragmentManager();
                        androidx.fragment.app.FragmentTransaction webTransaction = DateFormatter.beginTransaction(webManager, webManager);
                        webTransaction.replace(2131362352, this.stepFourFragment, null);
                        webTransaction.commitAllowingStateLoss();
                        return;
                    }

                    WorkshopPresenter wspresenter = this.presenter;
                    // setPaymentStep gets the school year and person id read from the context, the
                    // workshop's getIdAluCicLec, and the active period number and version from
                    // configData.
                    String idSchoolYear = AppHelpers.getIdSchoolYear(this.getContext());
                    String idPeople = AppHelpers.getIdPeople(this.getContext());
                    String wsid = ws.getIdAluCicLec();
                    int period = this.configData.getActivePeriod();
                    String periodVersion = this.configData.getActivePeriodVersion();
                    wspresenter.setPaymentStep(period, idSchoolYear, idPeople, wsid, periodVersion);
                    return;
                }

                // Step 3 also needs a workshop; SuccessListener with index 0 becomes the
                // evaluation fragment's success callback.
                if (this.workshop == null) {
                    return;
                }

                this.applyStepColors(2);
                this.binding.navigationPanel.setVisibility(View.VISIBLE);
                this.binding.backButton.setVisibility(View.VISIBLE);
                SuccessListener successListener = new SuccessListener(this, 0);
                WorkshopPresenter evaluationPresenter = this.presenter;
                ConfigReader evaluationConfig = this.configData;
                StudentInfo workshopView = this.workshop;
                WorkshopEvaluationFragment evaluationFragment = new WorkshopEvaluationFragment();
                evaluationFragment.successCallback = successListener;
                evaluationFragment.session = evaluationConfig;
                evaluationFragment.presenter = evaluationPresenter;
                evaluationFragment.workshop = workshopView;
                this.stepThreeFragment = evaluationFragment;
                FragmentManager evaluationManager = this.activity2.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction evaluationTransaction = DateFormatter.beginTransaction(evaluationManager, evaluationManager);
                evaluationTransaction.replace(2131362352, this.stepThreeFragment, null);
                evaluationTransaction.commitAllowingStateLoss();
                return;
            }

            // Step 1 colors only the first circle, shows the panel without Back, and opens
            // WorkshopShimmerFragment with WorkshopActionCallback index 3 as its listener.
            this.applyStepColors(0);
            this.binding.navigationPanel.setVisibility(View.VISIBLE);
            this.binding.backButton.setVisibility(View.GONE);
            WorkshopActionCallback firstListener = new WorkshopActionCallback(this, 3);
            WorkshopPresenter firstPresenter = this.presenter;
            ConfigReader firstConfig = this.configData;
            WorkshopShimmerFragment firstFragment = new WorkshopShimmerFragment();
            firstFragment.listener = firstListener;
            firstFragment.session = firstConfig;
            firstFragment.presenter = firstPresenter;
            this.stepOneFragment = firstFragment;
            FragmentManager stepManager = this.activity2.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction firstTransaction = DateFormatter.beginTransaction(stepManager, stepManager);
            firstTransaction.replace(2131362352, this.stepOneFragment, null);
            firstTransaction.commitAllowingStateLoss();
            return;
        }

        // Step 2 requires termsAccepted; when it's false the progress dialog is closed, a snackbar
        // explains why, and no fragment changes.
        if (!this.termsAccepted) {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }

            showWhiteSnackbar((RelativeLayout) this.binding.contentView, "No ha aceptado los términos");
            return;
        }

        this.applyStepColors(1);
        // Unlike the other steps, step 2 hides the whole navigation panel; the list fragment's
        // listener is WorkshopChildCallback.
        this.binding.navigationPanel.setVisibility(View.GONE);
        WorkshopChildCallback workshopCallback = new WorkshopChildCallback(this);
        WorkshopPresenter presenterObj = this.presenter;
        ConfigReader configObj2 = this.configData;
        WorkshopListFragment termsFragment = new WorkshopListFragment();
        termsFragment.listener = workshopCallback;
        termsFragment.session = configObj2;
        termsFragment.presenter = presenterObj;
        this.termsFragment = termsFragment;
        FragmentManager fragmentManager = this.activity2.getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = DateFormatter.beginTransaction(fragmentManager, fragmentManager);
        transaction.replace(2131362352, this.termsFragment, null);
        transaction.commitAllowingStateLoss();
        // The commit is scheduled rather than run at once, so this clears whatever items list the
        // new fragment object already holds; a null list is skipped.
        WorkshopListFragment termsFragment2 = this.termsFragment;
        if (termsFragment2 != null) {
            ArrayList items = termsFragment2.items;
            if (items != null) {
                items.clear();
                termsFragment2.adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Has no null check, so it assumes progressDialog was created in onAttach.
     */
    public final void dismissProgress() {
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * Colors the five-circle indicator for a 0-based step: circle one is always active, and circle
     * k turns active when step is at least k minus one, with its label following the same rule.
     * Example: step 2 gives circles one to three the active colors and circles four and five the
     * inactive ones.
     */
    public final void applyStepColors(int step) {
        Log.d("conf", "Entranfo en congid");
        // mutate() gives each background its own state, so the color filter doesn't spread to
        // other views sharing the same drawable.
        Drawable mutableDrawable = this.binding.stepOneCircle.getBackground().mutate();
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        mutableDrawable.setColorFilter(this.activeColor, mode);
        this.binding.stepOneLabel.setTextColor(this.activeTextColor);
        this.binding.stepTwoCircle.getBackground().mutate().setColorFilter(step >= 1 ? this.activeColor : this.inactiveColor, mode);
        this.binding.stepTwoLabel.setTextColor(step >= 1 ? this.activeTextColor : this.inactiveTextColor);
        this.binding.stepThreeCircle.getBackground().mutate().setColorFilter(step >= 2 ? this.activeColor : this.inactiveColor, mode);
        this.binding.stepThreeLabel.setTextColor(step >= 2 ? this.activeTextColor : this.inactiveTextColor);
        this.binding.stepFourCircle.getBackground().mutate().setColorFilter(step >= 3 ? this.activeColor : this.inactiveColor, mode);
        // subtitleText and dateText serve as the labels of circles four and five.
        this.binding.subtitleText.setTextColor(step >= 3 ? this.activeTextColor : this.inactiveTextColor);
        this.binding.stepFiveCircle.getBackground().mutate().setColorFilter(step >= 4 ? this.activeColor : this.inactiveColor, mode);
        this.binding.dateText.setTextColor(step >= 4 ? this.activeTextColor : this.inactiveTextColor);
    }

    /**
     * Downloads fileUrl under fileName using the values the fields hold now, passing the root view
     * along; binding must already exist.
     */
    public final void downloadFile() {
        new DownloadLauncher(this.activity).downloadFileUrlDirect(this.fileUrl, this.fileName, (RelativeLayout) this.binding.contentView);
    }

    /**
     * Closes the dialog and, while the view still exists, shows the same fixed error snackbar
     * whatever message is passed.
     */
    public final void showLoadError(String message) {
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.dismiss();
        }

        DashboardBinding2 currentBinding = this.binding;
        if (currentBinding != null) {
            showWhiteSnackbar((RelativeLayout) currentBinding.contentView, "Error en cargar los datos.");
        }
    }

    /**
     * The dialog is closed either way; MessageHTMActivity opens with the message as its body extra
     * only while the binding exists.
     */
    public final void showMessage(String message) {
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.dismiss();
        }

        DashboardBinding2 currentBinding = this.binding;
        if (currentBinding != null) {
            Intent intent = new Intent(((RelativeLayout) currentBinding.contentView).getContext(), MessageHTMActivity.class);
            intent.putExtra("body", message);
            this.startActivity(intent);
        }
    }

    /**
     * Closes the dialog, then passes the activity to ApiRequests.logout.
     */
    public final void returnToMenu() {
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            this.progressDialog.dismiss();
        }

        ApiRequests.logout(this.activity);
    }

    /** Closes the progress dialog if it is showing. */
    public final void hideProgress() {
        // Unlike dismissProgress, this tolerates a null dialog, so it is usable before onAttach
        // has run.
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    /** Shows message at the bottom of layout. */
    public final void showLayoutMessage(RelativeLayout layout, String message) {
        showWhiteSnackbar(layout, message);
    }
}
