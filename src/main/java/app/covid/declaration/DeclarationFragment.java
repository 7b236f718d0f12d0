/*
 * Drives a form that shows either a symptom sheet (formType "_FICHA") or a sworn declaration, with
 * extra personal fields for the "_FAMILIA" role and a shorter layout for any other role.
 * onCreateView builds the view binding, the option lists, the adapters and the progress dialog;
 * onViewCreated then adapts the layout to formType and mode and calls setupForm to load
 * configuration. The static helpers start network requests that run on a background scheduler and
 * deliver on the main thread, each keeping its observer in a subscription field so onDestroyView
 * can dispose it. validateForm gates saving, and showLoadError turns request failures into a
 * sign-out or a snackbar.
 */
package app.covid.declaration;

import app.network.ApiService;
import app.network.callbacks.ApiRequests;
import app.network.callbacks.ResponseMapper;
import app.network.callbacks.ResponseMapper2;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.activity.result.ActivityResultLauncher;

import com.todkars.shimmer.ShimmerRecyclerView;

import app.core3.ApiClient;
import app.core3.BaseActivity;
import app.core3.BaseDialogFragment;
import app.core3.UserPreferences;
import app.school.forms.FormEntry;
import app.school.forms.GuardianRecord;
import app.school.forms.Prerequisite;
import app.ui3.ScreenBinding;
import app.camera.TaskHandler;
import app.dispatch.SpinnerItemAdapter;
import app.adapter.ItemAdapter;
import app.helper.AppHelper;
import app.util3.AppHelpers;
import app.contracts.SpeechRecognitionContract;
import app.schedulers.RxSchedulers;
import schedulers.SchedulerProvider;
import observers.BaseObserver;
import app.rx.operators.ObservableTransform;
import app.mappers.ListMapper;
import app.util.StringSupport;
import app.util.MiscUtils;
import urls.UrlBuilder;
import state.LoadState;
import app.compat.PermissionHelper;
import views.ViewLookup;
import format.DateFormatter;
import app.recycler.ItemSpacingDecoration;
import app.callbacks.LauncherCallback;
import app.attendance.RadioCheckedListener;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.HttpException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import pe.telbevio.modules.http.header.AdminAnswersHeader;
import pe.telbevio.modules.http.header.AnswersHeader;
import pe.telbevio.modules.http.header.DataPerHeader;
import pe.telbevio.modules.http.header.ParentsHeader;
import pe.telbevio.modules.http.request.extra.PersonRecord;
import pe.telbevio.modules.http.request.extra.DocumentType;
import pe.telbevio.modules.messages.NewMessageActivity;
import pe.telbevio.tools.files.DownloadLauncher;

public class DeclarationFragment extends BaseDialogFragment {

    /**
     * Items shown by responsableAdapter, which is attached to binding.sortSpinner in "_HISTORY"
     * and "_EDIT" modes.
     */
    public ArrayList<String> responsableOptions;
    /**
     * The three spinner adapters are created in onCreateView over the option lists declared here,
     * so they exist before onViewCreated attaches them.
     */
    public SpinnerItemAdapter generoAdapter;
    public SpinnerItemAdapter tipoDocAdapter;
    public SpinnerItemAdapter responsableAdapter;
    /**
     * Emptied by loadResponsiblePersons before each reload.
     */
    public ArrayList<PersonRecord> generoOptions;
    public ArrayList<DocumentType> tipoDocOptions;
    public ScreenBinding binding;
    /**
     * Compared case-insensitively with "_FICHA"; that value shows the date and search rows and
     * makes an empty question list a validation error. It must be non-null before onViewCreated
     * runs.
     */
    public String formType;
    /**
     * Sent as the person id in both answer-list request headers built by loadAnswers.
     */
    public String personaId;
    public String tipoPersona;
    public String nivel;
    public String studentName;
    /**
     * Compared case-insensitively with "_HISTORY" and "_EDIT". It is read in onCreateView (for the
     * question adapter), so it must be set before the view is created.
     */
    public String mode;
    public boolean loaded;
    public String grado;
    /**
     * Parsed in onViewCreated; if parsing yields null, tomorrow's date is shown instead.
     */
    public String fechaFicha;
    /**
     * Made unique per view creation by appending a random UUID to a fixed prefix.
     */
    public String tempFileName;
    /**
     * Backing list of questionAdapter; validateForm rebuilds it in place so the adapter keeps the
     * same list instance.
     */
    public ArrayList<Prerequisite> questions;
    /**
     * Scratch list that validateForm clears and refills on each call.
     */
    public ArrayList<Prerequisite> acceptedQuestions;
    public ItemAdapter questionAdapter;
    /**
     * Created in onCreateView, shown by loadResponsiblePersons and dismissed in onDestroyView if
     * it is still showing.
     */
    public ProgressDialog progressDialog;
    /**
     * Registered in onCreateView and launched both at creation and by ExportarPdf when the storage
     * permissions are missing.
     */
    public ActivityResultLauncher permissionLauncher;
    /**
     * Its role, compared case-insensitively with "_FAMILIA", decides which fields are shown and
     * validated and which answer endpoint is used.
     */
    public UserPreferences userSession;
    /**
     * setupForm and loadResponsiblePersons both store their observer here; only the latest
     * reference is kept.
     */
    public BaseObserver personasSubscription = null;
    /**
     * Holds the observer from detectarRiesgo or loadAnswers, whichever ran last.
     */
    public BaseObserver respuestasSubscription = null;
    public BaseObserver extraSubscription = null;
    public BaseObserver tiposSubscription = null;
    /**
     * Filled in onCreateView from the payload of a TaskHandler built on this fragment.
     */
    public String sessionKey = "";
    public String otherOption = "Otro";
    public PersonRecord requestExtra = null;
    public String searchText = "";
    public DocumentType responseExtra = null;
    public int selectedGeneroIndex = 0;
    public int selectedTipoDocIndex = 0;
    public int selectedResponsableIndex = 0;
    public int selectedNivelIndex = 0;
    public String documentoNumero = "";
    public FormEntry currentEntry = null;
    public long lastActionTime = 0L;
    /** True when the sheet was opened to view (_HISTORY) or edit (_EDIT) a stored one. */
    public boolean hasChanged;
    /** When the save button last accepted a tap (SystemClock.elapsedRealtime()). */
    public long lastRequestTime = 0L;
    /** A stored sheet's guardian data, applied over the person data once that arrives. */
    public GuardianRecord fileAttachment;
    /**
     * Registered in a field initializer, so registration happens while the fragment is being
     * constructed, before it reaches the created state.
     */
    public final ActivityResultLauncher pickDocumentLauncher = registerForActivityResult(new SpeechRecognitionContract(0), new LauncherCallback(this, 16));

    /**
     * Empties six text inputs and selects the optionNinguno radio button. The question list is
     * only redrawn here; the answers themselves are not reset.
     */
    public static void clearForm(DeclarationFragment fragment) {
        ((EditText) fragment.binding.documentoInput).setText("");
        ((EditText) fragment.binding.telefonoInput).setText("");
        ((EditText) fragment.binding.distritoInput).setText("");
        ((EditText) fragment.binding.edadInput).setText("");
        ((EditText) fragment.binding.apellidosInput).setText("");
        ((EditText) fragment.binding.nombresInput).setText("");
        ((RadioButton) fragment.binding.optionNinguno).setChecked(true);
        fragment.questionAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the export URL from the school's base URL and starts a download; on older platforms a
     * missing permission turns this call into a permission request only.
     */
    public static void ExportarPdf(DeclarationFragment fragment, String archivo, String fileName) {
        // archivo is appended unencoded as the only query parameter, so a value such as "a.pdf"
        // yields ".../ExportarPdf?archivo=a.pdf".
        String urlReference = AppHelpers.getBaseUrl(fragment.activity) + "/Herramienta/FichaMatricula/ExportarPdf?archivo=" + archivo;
        // From API 33 (TIRAMISU) the download starts without checking the legacy storage
        // permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            new DownloadLauncher(fragment.activity).downloadFileUrlDirect(urlReference, fileName, fragment.binding.root);
        } else {
            // Both storage permissions must be granted; if either is missing, the permissions are
            // requested and no download starts in this call.
            if (PermissionHelper.checkSelfPermission(fragment.activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    PermissionHelper.checkSelfPermission(fragment.activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                new DownloadLauncher(fragment.activity).downloadFileUrlDirect(urlReference, fileName, fragment.binding.root);
            } else {
                fragment.permissionLauncher.launch(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
            }
        }
    }

    /**
     * Looks up a person's data by document number and delivers the result to a FormResultObserver
     * of variant 3.
     */
    public static void detectarRiesgo(DeclarationFragment fragment, String dni) {
        Context context = fragment.activity;
        // Each helper reads the stored school URL, person id and token from the private
        // "pref_user" preferences.
        SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE);
        ApiService apiService = ApiClient.getReportService(context);
        StringBuilder builder = new StringBuilder();
        String baseUrl = "https://google.com/";
        // When no preferences are available, the default base URL and empty header values are
        // used.
        if (sharedPreferences != null) {
            String schoolUrl;
            if (sharedPreferences.getString("urlSchool", "https://google.com/") != null) {
                schoolUrl = StringSupport.getPreference(sharedPreferences, "urlSchool", "https://google.com/");
            } else {
                schoolUrl = "https://google.com/";
            }
            // A stored value of one character or less leaves the default base URL in place.
            if (schoolUrl.length() > 1) {
                // Ensures the base URL ends in "/", appending one only when it is missing.
                baseUrl = !StringSupport.hasSuffix(schoolUrl, 1, "/") ? schoolUrl.concat("/") : schoolUrl;
            }
        }
        String restService = MiscUtils.concat(builder, baseUrl, "/Covid19/FichasDeclaracion/ObtenerDatosPersona");
        // Missing preferences give empty strings for the id and token; dni is passed through
        // unchanged.
        DataPerHeader header = new DataPerHeader(sharedPreferences == null ? "" : sharedPreferences.getString("idPeople", ""), sharedPreferences != null ? sharedPreferences.getString("token", "") : "", dni);
        // The response passes through the mapper before the scheduler switch, so mapping also runs
        // on the background scheduler and only the observer runs on the main thread, where it can
        // touch views.
        Observable observable = apiService.getPersonData(restService, header).concatMap(new ResponseMapper(7)).subscribeOn(RxSchedulers.background).observeOn(SchedulerProvider.mainThread());
        FormResultObserver observer = new FormResultObserver(fragment, 3);
        observable.subscribe(observer);
        fragment.respuestasSubscription = observer;
    }

    /**
     * Picks the answer endpoint by role: "_FAMILIA" lists family answers with an AnswersHeader and
     * observer variant 1; every other role lists administrative answers with an AdminAnswersHeader
     * and observer variant 2.
     */
    public static void loadAnswers(DeclarationFragment fragment) {
        boolean isFamily = fragment.userSession.getRole().equalsIgnoreCase("_FAMILIA");
        String baseUrl = "https://google.com/";
        if (isFamily) {
            Context context = fragment.activity;
            String personaId = fragment.personaId;
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE);
            StringBuilder builder = new StringBuilder();
            // The base URL is resolved the same way in both branches: stored urlSchool, normalized
            // to end in "/", or the default.
            if (sharedPreferences != null) {
                String schoolUrl;
                if (sharedPreferences.getString("urlSchool", "https://google.com/") != null) {
                    schoolUrl = StringSupport.getPreference(sharedPreferences, "urlSchool", "https://google.com/");
                } else {
                    schoolUrl = "https://google.com/";
                }
                if (schoolUrl.length() > 1) {
                    if (!StringSupport.hasSuffix(schoolUrl, 1, "/")) {
                        baseUrl = schoolUrl.concat("/");
                    } else {
                        baseUrl = schoolUrl;
                    }
                }
            }
            // Endpoint for family answers; the other branch differs in its path, header type,
            // mapper and observer variant.
            String restService = MiscUtils.concat(builder, baseUrl, "/Covid19/FichasDeclaracion/ListarRespuestas");
            Observable observable = ApiClient.getReportService(context)
                    .listAnswers(restService,
                            new AnswersHeader(sharedPreferences == null ? "" : sharedPreferences.getString("idPeople", ""),
                                    sharedPreferences != null ? sharedPreferences.getString("token", "") : "", personaId)).concatMap(new ResponseMapper2(27))
                    .subscribeOn(RxSchedulers.background).observeOn(SchedulerProvider.mainThread());
            FormResultObserver observer = new FormResultObserver(fragment, 1);
            observable.subscribe(observer);
            fragment.respuestasSubscription = observer;
        } else {
            Context context = fragment.activity;
            String personaId = fragment.personaId;
            SharedPreferences sharedPreferences = context.getSharedPreferences("pref_user", Context.MODE_PRIVATE);
            StringBuilder builder = new StringBuilder();
            if (sharedPreferences != null) {
                String schoolUrl;
                if (sharedPreferences.getString("urlSchool", "https://google.com/") != null) {
                    schoolUrl = StringSupport.getPreference(sharedPreferences, "urlSchool", "https://google.com/");
                } else {
                    schoolUrl = "https://google.com/";
                }
                if (schoolUrl.length() > 1) {
                    if (!StringSupport.hasSuffix(schoolUrl, 1, "/")) {
                        baseUrl = schoolUrl.concat("/");
                    } else {
                        baseUrl = schoolUrl;
                    }
                }
            }
            // Endpoint for administrative answers.
            String restService = MiscUtils.concat(builder, baseUrl, "/Covid19/FichasDeclaracionAdministrativo/ListarRespuestas");
            Observable observable = ApiClient.getReportService(context)
                    .listAdministrativeAnswers(restService,
                            new AdminAnswersHeader(sharedPreferences == null ? "" : sharedPreferences.getString("idPeople", ""),
                                    sharedPreferences != null ? sharedPreferences.getString("token", "") : "", personaId)).concatMap(new ResponseMapper(0))
                    .subscribeOn(RxSchedulers.background).observeOn(SchedulerProvider.mainThread());
            FormResultObserver observer = new FormResultObserver(fragment, 2);
            observable.subscribe(observer);
            fragment.respuestasSubscription = observer;
        }
    }

    /**
     * Loads the combo of responsible persons. tipo and codigo are not sent in the request; they go
     * only to the FormDataObserver, which receives the mapped list.
     */
    public static void loadResponsiblePersons(DeclarationFragment fragment, String tipo, String codigo) {
        // Guarded so that a second call while loading does not show the dialog again.
        if (!fragment.progressDialog.isShowing()) {
            fragment.progressDialog.show();
        }
        // The old options are dropped before the request, so the list stays empty until the
        // observer receives the new data.
        fragment.generoOptions.clear();
        BaseActivity activity = fragment.activity;
        UserPreferences preferences = new UserPreferences(activity);
        // Uses the timeout-configured service with 300L; the URL is built from the UserPreferences
        // through UrlBuilder rather than read from "pref_user" directly.
        Observable observable = ApiClient.getServiceWithTimeout(activity, 300L)
                .listResponsiblePersons(UrlBuilder.build(preferences, new StringBuilder(), "/GenericoMobile/PersonasResponsablesxTipoListarCombo"),
                        new ParentsHeader(preferences.getIdPeople(), preferences.getToken(), preferences.getCycleId(), preferences.getIdPeople())).concatMap(new ResponseMapper2(16));
        ListMapper mapper = new ListMapper(4);
        // The list mapping is applied through ObservableTransform before the scheduler switch.
        Observable transformed = new ObservableTransform(observable, mapper, 0).subscribeOn(RxSchedulers.background).observeOn(SchedulerProvider.mainThread());
        FormDataObserver observer = new FormDataObserver(fragment, tipo, codigo, 0);
        transformed.subscribe(observer);
        fragment.personasSubscription = observer;
    }

    /**
     * Starts loading the general configuration and hides sectionContainer until then, overriding
     * the visibility onViewCreated may have set for "_FAMILIA" on symptom sheets.
     */
    public final void setupForm() {
        binding.sectionContainer.setVisibility(View.GONE);
        Observable observable = ApiRequests.fetchGeneralConfig(activity).subscribeOn(RxSchedulers.background).observeOn(SchedulerProvider.mainThread());
        FormResultObserver observer = new FormResultObserver(this, 6);
        observable.subscribe(observer);
        // Shares personasSubscription with loadResponsiblePersons, so only the most recent of the
        // two observers is kept there.
        personasSubscription = observer;
    }

    /**
     * Returns true only when the form may be saved. Old error marks are cleared first so a field
     * fixed since the last try is no longer highlighted.
     */
    public final boolean validateForm() {
        ((EditText) binding.documentoInput).setError(null);
        ((EditText) binding.edadInput).setError(null);
        ((EditText) binding.distritoInput).setError(null);
        ((EditText) binding.telefonoInput).setError(null);
        ((EditText) binding.nombresInput).setError(null);
        ((EditText) binding.apellidosInput).setError(null);
        ((EditText) binding.domicilioInput).setError(null);
        // The error background is resolved once with the view's current theme and reused for
        // whichever field fails.
        Resources resources = binding.root.getResources();
        Resources.Theme theme = binding.root.getContext().getTheme();
        Drawable errorBackground = resources.getDrawable(2131230856, theme);
        ((LinearLayout) binding.nombresLayout).setBackground(null);
        binding.apellidosLayout.setBackground(null);
        ((LinearLayout) binding.documentoLayout).setBackground(null);
        ((LinearLayout) binding.edadLayout).setBackground(null);
        ((LinearLayout) binding.distritoLayout).setBackground(null);
        binding.telefonoLayout.setBackground(null);
        ((LinearLayout) binding.domicilioLayout).setBackground(null);

        // Personal fields are checked only for "_FAMILIA", in a fixed order: names, surnames,
        // document, age, district, address, phone. The first empty one is highlighted, reported in
        // a snackbar, and ends validation.
        if (userSession.getRole().equalsIgnoreCase("_FAMILIA")) {
            // trim() makes a field holding only spaces count as empty.
            if (((EditText) binding.nombresInput).getText().toString().trim().isEmpty()) {
                ((LinearLayout) binding.nombresLayout).setBackground(errorBackground);
                showErrorSnackbar(binding.root, "Te falta llenar el campo nombres.");
                return false;
            } else if (((EditText) binding.apellidosInput).getText().toString().trim().isEmpty()) {
                binding.apellidosLayout.setBackground(errorBackground);
                showErrorSnackbar(binding.root, "Te falta llenar el campo apellidos.");
                return false;
            } else if (((EditText) binding.documentoInput).getText().toString().trim().isEmpty()) {
                ((LinearLayout) binding.documentoLayout).setBackground(errorBackground);
                showErrorSnackbar(binding.root, "Te falta llenar el campo de documento de identidad.");
                return false;
            } else if (((EditText) binding.edadInput).getText().toString().trim().isEmpty()) {
                ((LinearLayout) binding.edadLayout).setBackground(errorBackground);
                showErrorSnackbar(binding.root, "Te falta llenar el campo edad.");
                return false;
            } else if (((LinearLayout) binding.distritoLayout).getVisibility() == View.VISIBLE && ((EditText) binding.distritoInput).getText().toString().trim().isEmpty()) {
                ((LinearLayout) binding.distritoLayout).setBackground(errorBackground);
                showErrorSnackbar(binding.root, "Te falta llenar el campo distrito de residencia.");
                return false;
            } else if (((LinearLayout) binding.domicilioLayout).getVisibility() == View.VISIBLE && ((EditText) binding.domicilioInput).getText().toString().trim().isEmpty()) {
                ((LinearLayout) binding.domicilioLayout).setBackground(errorBackground);
                showErrorSnackbar(binding.root, "Te falta llenar el campo domicilio.");
                return false;
            } else if (((EditText) binding.telefonoInput).getText().toString().trim().isEmpty()) {
                binding.telefonoLayout.setBackground(errorBackground);
                showErrorSnackbar(binding.root, "Te falta llenar el campo teléfono.");
                return false;
            }
        }
        // Every question is copied in order whatever its state; only its error mark changes.
        acceptedQuestions.clear();
        boolean hasIncomplete = false;
        for (int i = 0; i < questions.size(); i++) {
            // A negative isAccept() value means unanswered. With three questions returning 1, -1
            // and 0, only the second is marked "vacío" and hasIncomplete becomes true.
            if (questions.get(i).isAccept() < 0) {
                questions.get(i).setError("vacío");
                hasIncomplete = true;
            } else questions.get(i).setError(null);
            acceptedQuestions.add(questions.get(i));
        }
        // Clearing questions is safe only because acceptedQuestions already holds every element;
        // refilling the same list keeps questionAdapter bound to it, and the refresh shows the new
        // error marks.
        questions.clear();
        questions.addAll(acceptedQuestions);
        questionAdapter.notifyDataSetChanged();
        // An empty question list fails only for "_FICHA"; a declaration with no questions passes.
        if (questions.isEmpty() && formType.equalsIgnoreCase("_FICHA")) {
            showErrorSnackbar(binding.root, "La ficha sintomatológica no tiene preguntas");
            return false;
        }
        // Checked after the refresh so that all unanswered questions are marked at once, not just
        // the first.
        if (hasIncomplete) {
            showErrorSnackbar(binding.root, "Te falta responder todas las preguntas");
            return false;
        }
        return true;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to container; the fragment host attaches the returned root
        // itself.
        View view = inflater.inflate(2131558860, container, false);
        int id;
        // Every required child view is looked up in turn; the first missing one ends in the exception below.
        missingId:
        {
            id = 2131361905;
            // Some views are only checked for presence and not passed to the binding.
            if ((TextView) ViewLookup.find(view, id) == null) break missingId;
            id = 2131361906;
            EditText firstInput = (EditText) ViewLookup.find(view, id);
            if (firstInput == null) break missingId;
            id = 2131361907;
            LinearLayout firstContainer = (LinearLayout) ViewLookup.find(view, id);
            if (firstContainer == null) break missingId;
            id = 2131362084;
            TextView firstLabel = (TextView) ViewLookup.find(view, id);
            if (firstLabel == null) break missingId;
            id = 2131362166;
            TextView secondLabel = (TextView) ViewLookup.find(view, id);
            if (secondLabel == null) break missingId;
            id = 2131362167;
            TextView thirdLabel = (TextView) ViewLookup.find(view, id);
            if (thirdLabel == null) break missingId;
            id = 2131362234;
            if ((TextView) ViewLookup.find(view, id) == null) break missingId;
            id = 2131362235;
            AppCompatSpinner firstSpinner = (AppCompatSpinner) ViewLookup.find(view, id);
            if (firstSpinner == null) break missingId;
            id = 2131362236;
            LinearLayout secondContainer = (LinearLayout) ViewLookup.find(view, id);
            if (secondContainer == null) break missingId;
            id = 2131362239;
            if ((TextView) ViewLookup.find(view, id) == null) break missingId;
            id = 2131362240;
            EditText secondInput = (EditText) ViewLookup.find(view, id);
            if (secondInput == null) break missingId;
            id = 2131362241;
            LinearLayout thirdContainer = (LinearLayout) ViewLookup.find(view, id);
            if (thirdContainer == null) break missingId;
            id = 2131362325;
            TextView fourthLabel = (TextView) ViewLookup.find(view, id);
            if (fourthLabel == null) break missingId;
            id = 2131362447;
            LinearLayout fourthContainer = (LinearLayout) ViewLookup.find(view, id);
            if (fourthContainer == null) break missingId;
            id = 2131362458;
            TextView fifthLabel = (TextView) ViewLookup.find(view, id);
            if (fifthLabel == null) break missingId;
            id = 2131362517;
            if ((TextView) ViewLookup.find(view, id) == null) break missingId;
            id = 2131362518;
            EditText thirdInput = (EditText) ViewLookup.find(view, id);
            if (thirdInput == null) break missingId;
            id = 2131362519;
            LinearLayout fifthContainer = (LinearLayout) ViewLookup.find(view, id);
            if (fifthContainer == null) break missingId;
            id = 2131362536;
            if ((TextView) ViewLookup.find(view, id) == null) break missingId;
            id = 2131362537;
            EditText fourthInput = (EditText) ViewLookup.find(view, id);
            if (fourthInput == null) break missingId;
            id = 2131362538;
            LinearLayout sixthContainer = (LinearLayout) ViewLookup.find(view, id);
            if (sixthContainer == null) break missingId;
            id = 2131362573;
            if ((TextView) ViewLookup.find(view, id) == null) break missingId;
            id = 2131362574;
            EditText fifthInput = (EditText) ViewLookup.find(view, id);
            if (fifthInput == null) break missingId;
            id = 2131362575;
            LinearLayout seventhContainer = (LinearLayout) ViewLookup.find(view, id);
            if (seventhContainer == null) break missingId;
            id = 2131362644;
            RadioButton firstRadio = (RadioButton) ViewLookup.find(view, id);
            if (firstRadio == null) break missingId;
            id = 2131362773;
            if ((TextView) ViewLookup.find(view, id) == null) break missingId;
            id = 2131362774;
            EditText sixthInput = (EditText) ViewLookup.find(view, id);
            if (sixthInput == null) break missingId;
            id = 2131362775;
            LinearLayout eighthContainer = (LinearLayout) ViewLookup.find(view, id);
            if (eighthContainer == null) break missingId;
            id = 2131362807;
            if ((ImageView) ViewLookup.find(view, id) == null) break missingId;
            id = 2131362808;
            if ((ImageView) ViewLookup.find(view, id) == null) break missingId;
            id = 2131362809;
            if ((ImageView) ViewLookup.find(view, id) == null) break missingId;
            id = 2131362918;
            TextView sixthLabel = (TextView) ViewLookup.find(view, id);
            if (sixthLabel == null) break missingId;
            id = 2131362919;
            if ((TextView) ViewLookup.find(view, id) == null) break missingId;
            id = 2131362920;
            TextView seventhLabel = (TextView) ViewLookup.find(view, id);
            if (seventhLabel == null) break missingId;
            id = 2131363078;
            CardView firstCard = (CardView) ViewLookup.find(view, id);
            if (firstCard == null) break missingId;
            id = 2131363118;
            RadioButton secondRadio = (RadioButton) ViewLookup.find(view, id);
            if (secondRadio == null) break missingId;
            id = 2131363261;
            if ((TextView) ViewLookup.find(view, id) == null) break missingId;
            id = 2131363262;
            EditText seventhInput = (EditText) ViewLookup.find(view, id);
            if (seventhInput == null) break missingId;
            id = 2131363263;
            LinearLayout ninthContainer = (LinearLayout) ViewLookup.find(view, id);
            if (ninthContainer == null) break missingId;
            id = 2131363269;
            if ((TextView) ViewLookup.find(view, id) == null) break missingId;
            id = 2131363275;
            AppCompatSpinner secondSpinner = (AppCompatSpinner) ViewLookup.find(view, id);
            if (secondSpinner == null) break missingId;
            id = 2131363284;
            LinearLayout tenthContainer = (LinearLayout) ViewLookup.find(view, id);
            if (tenthContainer == null) break missingId;
            id = 2131363314;
            CardView secondCard = (CardView) ViewLookup.find(view, id);
            if (secondCard == null) break missingId;
            id = 2131363319;
            TextView eighthLabel = (TextView) ViewLookup.find(view, id);
            if (eighthLabel == null) break missingId;
            id = 2131363469;
            RadioButton thirdRadio = (RadioButton) ViewLookup.find(view, id);
            if (thirdRadio == null) break missingId;
            id = 2131363697;
            ShimmerRecyclerView recyclerView = (ShimmerRecyclerView) ViewLookup.find(view, id);
            if (recyclerView == null) break missingId;
            id = 2131363865;
            if ((TextView) ViewLookup.find(view, id) == null) break missingId;
            id = 2131363866;
            RadioGroup radioGroup = (RadioGroup) ViewLookup.find(view, id);
            if (radioGroup == null) break missingId;
            id = 2131363867;
            LinearLayout eleventhContainer = (LinearLayout) ViewLookup.find(view, id);
            if (eleventhContainer == null) break missingId;
            id = 2131364202;
            if ((TextView) ViewLookup.find(view, id) == null) break missingId;
            id = 2131364203;
            AppCompatSpinner thirdSpinner = (AppCompatSpinner) ViewLookup.find(view, id);
            if (thirdSpinner == null) break missingId;
            id = 2131364205;
            LinearLayout twelfthContainer = (LinearLayout) ViewLookup.find(view, id);
            if (twelfthContainer == null) break missingId;

            // Reached only when every lookup succeeded; a missing view jumps past this to the
            // exception at the end.
            binding = new ScreenBinding((LinearLayout) view, firstInput, firstContainer,
                    firstLabel, secondLabel, thirdLabel, firstSpinner, secondContainer,
                    secondInput, thirdContainer, fourthLabel, fourthContainer, fifthLabel,
                    thirdInput, fifthContainer, fourthInput, sixthContainer, fifthInput,
                    seventhContainer, firstRadio, sixthInput, eighthContainer, sixthLabel,
                    seventhLabel, firstCard, secondRadio, seventhInput, ninthContainer,
                    secondSpinner, tenthContainer, secondCard, eighthLabel,
                    thirdRadio, recyclerView, radioGroup, eleventhContainer,
                    thirdSpinner, twelfthContainer);

            // The lists must exist before the adapters below are created with them.
            responsableOptions = new ArrayList<>();
            generoOptions = new ArrayList<>();
            tipoDocOptions = new ArrayList<>();
            questions = new ArrayList<>();
            acceptedQuestions = new ArrayList<>();
            tempFileName = "__TEMP_FILE_" + UUID.randomUUID();
            // Replaces a static field on NewMessageActivity with a new LoadState, so this affects
            // state held outside this fragment.
            NewMessageActivity.recipientStore = new LoadState((byte) 0, 14);
            generoAdapter = new SpinnerItemAdapter(5, generoOptions);
            tipoDocAdapter = new SpinnerItemAdapter(4, tipoDocOptions);
            responsableAdapter = new SpinnerItemAdapter(3, responsableOptions);
            // Requires mode to be non-null here; a "_HISTORY" comparison is passed to the adapter
            // as a flag.
            questionAdapter = new ItemAdapter(questions, mode.equalsIgnoreCase("_HISTORY"), activity, new FolderPickerCallback(this));
            sessionKey = (String) new TaskHandler(this).getPayload();
            progressDialog = AppHelper.createProgressDialog(activity);
            userSession = new UserPreferences(activity);
            // The permission launcher is registered here, before onCreateView returns, and is used
            // both just below and by ExportarPdf.
            permissionLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions(), new FolderPickerCallback(this));
            // Requests both storage permissions on every view creation where either one is
            // missing, whatever the API level.
            if (PermissionHelper.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    PermissionHelper.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionLauncher.launch(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
            }

            // For any role other than "_FAMILIA" the personal-data rows and extra sections are
            // hidden, and the first label is pulled up with a negative top margin (LayoutParams
            // margins are in pixels).
            if (!userSession.getRole().equalsIgnoreCase("_FAMILIA")) {
                ((LinearLayout) binding.section3).setVisibility(View.GONE);
                binding.telefonoLayout.setVisibility(View.GONE);
                ((LinearLayout) binding.domicilioLayout).setVisibility(View.GONE);
                ((LinearLayout) binding.distritoLayout).setVisibility(View.GONE);
                ((LinearLayout) binding.edadLayout).setVisibility(View.GONE);
                ((LinearLayout) binding.nombresLayout).setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.GONE);
                ((LinearLayout) binding.formRow8).setVisibility(View.GONE);
                binding.apellidosLayout.setVisibility(View.GONE);
                ((LinearLayout) binding.documentoLayout).setVisibility(View.GONE);
                binding.sectionContainer.setVisibility(View.GONE);
                binding.extraSection.setVisibility(View.GONE);
                ((LinearLayout.LayoutParams) binding.labelOne.getLayoutParams()).topMargin = -48;
            }
            return binding.root;
        }
        // The resource name of the last id tried names the missing view in the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        // binding is set to null so that showLoadError ignores errors arriving after the view is
        // gone.
        super.onDestroyView();
        binding = null;
        // Each non-null observer that is still active is disposed so that no callback reaches the
        // destroyed view.
        if (personasSubscription != null && !personasSubscription.isDisposed()) personasSubscription.dispose();
        if (respuestasSubscription != null && !respuestasSubscription.isDisposed()) respuestasSubscription.dispose();
        if (extraSubscription != null && !extraSubscription.isDisposed()) extraSubscription.dispose();
        if (tiposSubscription != null && !tiposSubscription.isDisposed()) tiposSubscription.dispose();
        // Dismissed here so the dialog does not outlive the fragment's view.
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The save button gets listener variant 0 for "_FAMILIA" and variant 1 for any other role.
        if (userSession.getRole().equalsIgnoreCase("_FAMILIA")) binding.displayContainer.setOnClickListener(new SaveButtonListener(this, 0));
        else binding.displayContainer.setOnClickListener(new SaveButtonListener(this, 1));

        MiscUtils.setupList(binding.recyclerView);
        binding.recyclerView.setAdapter(questionAdapter);
        binding.recyclerView.addItemDecoration(new ItemSpacingDecoration(activity));

        // Symptom sheets show a target date, the search row and a fixed 14-day symptom prompt;
        // declarations hide the date and search rows.
        if (formType.equalsIgnoreCase("_FICHA")) {
            binding.priceText.setVisibility(View.VISIBLE);
            Calendar calendar = Calendar.getInstance();
            // Tomorrow is computed in advance and used only when fechaFicha cannot be parsed.
            calendar.add(Calendar.DATE, 1);
            Date fecha = AppHelper.parseFlexibleDate(fechaFicha);
            if (fecha == null) fecha = calendar.getTime();
            // Formatted in the es-PE locale as the literal "Para", the weekday name, a two-digit
            // day, the month name and the year.
            String fechaLegible = DateFormatter.format("es", "PE", fecha, "'Para' EEEE dd 'de' MMMM 'de' yyyy");
            binding.priceText.setText(fechaLegible);
            ((LinearLayout) binding.searchContainer).setVisibility(View.VISIBLE);
            String titulo = mode.equalsIgnoreCase("_HISTORY") ? "Descargar ficha sitomatológica" : "Confirmo ficha sintomatológica";
            binding.titleText.setText(titulo);
            binding.labelTwo.setText("");
            binding.labelOne.setText("En los últimos 14 días calendario ha tenido alguno de los síntomas siguientes:");
            binding.labelOne.setVisibility(View.VISIBLE);
            // Only "_FAMILIA" sees sectionContainer here, although setupForm hides it again at the
            // end of this method.
            if (userSession.getRole().equalsIgnoreCase("_FAMILIA")) binding.sectionContainer.setVisibility(View.VISIBLE);
            else binding.sectionContainer.setVisibility(View.GONE);
        } else {
            String titulo = mode.equalsIgnoreCase("_HISTORY") ? "Descargar declaración jurada" : "Confirmo declaración jurada";
            binding.titleText.setText(titulo);
            binding.priceText.setVisibility(View.GONE);
            ((LinearLayout) binding.searchContainer).setVisibility(View.GONE);
            binding.labelTwo.setText("");
            binding.labelOne.setVisibility(View.VISIBLE);
            binding.sectionContainer.setVisibility(View.GONE);
        }

        // "_HISTORY" disables every input and spinner and attaches the spinner adapters; "_EDIT"
        // attaches the adapters but leaves the fields editable; other modes attach no spinner
        // adapters here. Every path ends in setupForm.
        if (mode.equalsIgnoreCase("_HISTORY")) {
            ((AppCompatSpinner) binding.groupContainer).setEnabled(false);
            ((EditText) binding.nombresInput).setEnabled(false);
            ((EditText) binding.apellidosInput).setEnabled(false);
            ((EditText) binding.telefonoInput).setEnabled(false);
            ((EditText) binding.edadInput).setEnabled(false);
            ((EditText) binding.domicilioInput).setEnabled(false);
            ((AppCompatSpinner) binding.spinnerContainer).setEnabled(false);
            ((EditText) binding.documentoInput).setEnabled(false);
            binding.sortSpinner.setEnabled(false);
            ((EditText) binding.distritoInput).setEnabled(false);
            ((AppCompatSpinner) binding.groupContainer).setAdapter(generoAdapter);
            ((AppCompatSpinner) binding.spinnerContainer).setAdapter(tipoDocAdapter);
            binding.sortSpinner.setAdapter(responsableAdapter);
            setupForm();
        } else {
            if (mode.equalsIgnoreCase("_EDIT")) {
                ((AppCompatSpinner) binding.groupContainer).setAdapter(generoAdapter);
                ((AppCompatSpinner) binding.spinnerContainer).setAdapter(tipoDocAdapter);
                binding.sortSpinner.setAdapter(responsableAdapter);
                setupForm();
            } else if (userSession.getRole().equalsIgnoreCase("_FAMILIA")) setupForm();
            else setupForm();
        }

        // The student's name is title-cased and placed on its own line under the fixed heading.
        String titulo = "Aspectos a evaluar de\n" + AppHelper.toTitleCase(studentName);
        binding.subtitleText.setText(titulo);
        ((RadioGroup) binding.gridContainer2).setOnCheckedChangeListener(new RadioCheckedListener(this, 1));
    }

    /** The same as loadResponsiblePersons (the name the result observer calls). */
    public static void loadPersonasResponsables(DeclarationFragment fragment, String tipo, String codigo) {
        loadResponsiblePersons(fragment, tipo, codigo);
    }

    /** The same as ExportarPdf (the name the PDF observer calls). */
    public static void downloadPdf(DeclarationFragment fragment, String archivo, String fileName) {
        ExportarPdf(fragment, archivo, fileName);
    }

    /** The same as detectarRiesgo: loads the person behind the chosen document number. */
    public static void fetchPersonData(DeclarationFragment fragment, String dni) {
        detectarRiesgo(fragment, dni);
    }

    /**
     * Load errors: nothing without a view; 401 signs out, 404 shows the connection message,
     * anything else (including errors that are not HTTP errors) the generic one.
     */
    public final void showLoadError(Throwable th) {
        // binding is null once onDestroyView has run, so late errors are dropped.
        if (binding == null) {
            return;
        }
        if (th instanceof HttpException) {
            int code = ((HttpException) th).code();
            if (code == 401) {
                // A 401 signs the user out and shows no snackbar.
                ApiRequests.logout(activity);
                return;
            }
            if (code == 404) {
                showWhiteSnackbar(binding.loadingLayout, "No se pudo conectar con el servidor");
                return;
            }
        }
        // Reached for any other HTTP code and for every error that is not an HttpException.
        showWhiteSnackbar(binding.loadingLayout, "Error al obtener los datos.");
    }
}
