/*
 * Builds the screen for creating or editing a psychology expedient. onCreate inflates and checks
 * the layout, wraps the views in a FormScreenBinding, reads the student and expedient ids from the
 * launching Intent, and wires the WebView, spinners, two attachment lists, the date card and two
 * tab cards. It then shows a progress dialog and requests the category types from the school
 * service; the request runs on an I/O thread and its result reaches a SwitchObserver on the main
 * thread. The binding, the adapters, the selected date and tempFileName are fields, so showTab,
 * getFilesAdapter and getFileType only see real values after onCreate has run.
 */
package pe.telbevio.modules.expedients.psychology.adm;

import urls.UrlBuilder;

import app.adapter3.ItemListAdapter;

import adapters.AttachmentAdapter;

import app.calendar2.DelegateHolder;

import app.enrollment.BarcodeHandler;

import app.attendance2.TouchListener;

import views.ViewFinder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import academic.CategoryItem;

import app.attendance.SwitchObserver;
import app.core3.ApiClient;
import app.core3.BaseActivity;
import app.core3.UserPreferences;
import app.dispatch.SpinnerSelectListener;
import app.helper.AppHelper;
import app.psychology.ui.ClickListener;
import app.psychology.ui.RequestResultMapper;
import schedulers.SchedulerProvider;
import app.contracts.SpeechRecognitionContract;
import app.ui3.FormScreenBinding;
import app.util4.AppUtils;

import state.LoadState;

import lists.ListBinder;

import pe.telbevio.modules.http.header.CycleAttendeeHeader;
import pe.telbevio.modules.messages.NewMessageActivity;
import pe.telbevio.tools.WebViewDef;

/**
 * Activity para crear o editar un expediente psicológico.
 */
public class FilesPsEditActivity extends BaseActivity {
    public long lastUpdate = 0;
    /**
     * Assigned only in onCreate; showTab and all the view wiring read it, so calling showTab
     * earlier would fail on a null binding.
     */
    public FormScreenBinding binding;
    /**
     * Each id comes from an Intent extra and falls back to an empty string when the extra is
     * missing, so these are never null after onCreate.
     */
    public String psychologyExpedientId, cycleId, studentCycleId;
    /**
     * typeAdapter backs the inputFieldSix list and categoryAdapter backs inputFieldEight. Both are
     * created in onCreate, so getFilesAdapter returns null before then.
     */
    public AttachmentAdapter typeAdapter, categoryAdapter;
    public static final int NO_VALUE = 0x00000000;

    //Variables
    public int month, day, year;
    /**
     * Set in onCreate to "__TEMP_FILE_" plus a random UUID, so each activity instance gets its own
     * name; it is null before onCreate.
     */
    public String tempFileName;

    /** The files attached to this expediente (typeAdapter), as the file picker's handler reads them. */
    public AttachmentAdapter getFilesAdapter() {
        return typeAdapter;
    }

    /** The folder picked files are copied to before they are read (tempFileName). */
    public String getFileType() {
        return tempFileName;
    }
    /**
     * Starts as the moment the activity is constructed and is what the date label first shows.
     */
    public Date selectedDate;
    public CategoryItem psychologyRecord = null;
    public ItemListAdapter spinnerAdapter;
    public ListBinder requestHelper;
    /**
     * The same list instance is handed to spinnerAdapter in onCreate, which is the adapter on
     * primarySpinner.
     */
    public ArrayList itemList;
    public ProgressDialog progressDialog;
    /**
     * Uses the es-PE locale with pattern "dd 'de' MMMM", so 5 March formats as "05 de marzo".
     */
    public SimpleDateFormat dateFormat;
    /**
     * Registered in a field initializer, so the launcher exists before the activity starts, which
     * registerForActivityResult requires. Results go to DelegateHolder(this, 18).
     */
    public final ActivityResultLauncher filePickerLauncher = registerForActivityResult(
            (androidx.activity.result.contract.ActivityResultContract) new SpeechRecognitionContract(0), new DelegateHolder(this, 18));

    /**
     * Calendar.MONTH is zero-based, so a date in March stores month = 2, while day and year hold
     * the calendar values as they are.
     */
    public FilesPsEditActivity() {
        // La fecha inicial es la fecha actual.
        Calendar calendar = Calendar.getInstance();
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        year = calendar.get(Calendar.YEAR);
        selectedDate = calendar.getTime();
    }

    /**
     * true shows inputFieldOne, hides inputFieldTwo, gives fieldCardTwo full opacity and dims
     * containerView to 0.5. false does the mirror image, so exactly one input card is visible and
     * the active tab card is the opaque one.
     */
    public final void showTab(boolean flag) {
        if (flag)  {
            ((CardView) this.binding.inputFieldOne).setVisibility(View.VISIBLE);
            ((CardView) this.binding.inputFieldTwo).setVisibility(View.GONE);
            this.binding.fieldCardTwo.setAlpha(1.0f);
            ((CardView) this.binding.containerView).setAlpha(0.5f);
            // Returning here keeps the false branch below from undoing the true branch.
            return;
        }
        ((CardView) this.binding.inputFieldOne).setVisibility(View.GONE);
        ((CardView) this.binding.inputFieldTwo).setVisibility(View.VISIBLE);
        this.binding.fieldCardTwo.setAlpha(0.5f);
        ((CardView) this.binding.containerView).setAlpha(1.0f);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Called after super.onBackPressed so the slide animation applies to the transition that
        // the back press starts.
        overridePendingTransition(pe.telbevio.R.anim.enter_from_right,
                pe.telbevio.R.anim.exit_to_left);
    }

    // Busca una vista requerida del layout; si no existe, falla con el nombre del recurso.
    private static View requireView(View root, int id) {
        View found = ViewFinder.findView(root, id);
        if (found == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(id)));
        }
        return found;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // Inflamos el layout y validamos que existan todas las vistas requeridas.
        View view = getLayoutInflater().inflate(2131558481, null, false);
        // The result is discarded on purpose. These calls only check that the views exist, so a
        // layout missing any of them fails here rather than later.
        requireView(view, 2131361905);
        requireView(view, 2131361908);
        CardView firstCard = (CardView) requireView(view, 2131362036);
        requireView(view, 2131362044);
        CardView secondCard = (CardView) requireView(view, 2131362063);
        CardView thirdCard = (CardView) requireView(view, 2131362099);
        CardView fourthCard = (CardView) requireView(view, 2131362119);
        requireView(view, 2131362229);
        LinearLayout sectionLayout = (LinearLayout) requireView(view, 2131362230);
        requireView(view, 2131362307);
        EditText firstInput = (EditText) requireView(view, 2131362308);
        requireView(view, 2131362310);
        requireView(view, 2131362414);
        TextView firstLabel = (TextView) requireView(view, 2131362415);
        requireView(view, 2131362416);
        CardView fifthCard = (CardView) requireView(view, 2131362465);
        CardView sixthCard = (CardView) requireView(view, 2131362466);
        EditText secondInput = (EditText) requireView(view, 2131362482);
        WebViewDef webView = (WebViewDef) requireView(view, 2131362483);
        requireView(view, 2131362494);
        SwitchCompat toggle = (SwitchCompat) requireView(view, 2131362619);
        RecyclerView firstList = (RecyclerView) requireView(view, 2131362648);
        CardView seventhCard = (CardView) requireView(view, 2131362649);
        RecyclerView secondList = (RecyclerView) requireView(view, 2131362650);
        requireView(view, 2131362790);
        TextView secondLabel = (TextView) requireView(view, 2131362857);
        requireView(view, 2131363466);
        EditText thirdInput = (EditText) requireView(view, 2131363467);
        requireView(view, 2131363468);
        requireView(view, 2131363714);
        EditText fourthInput = (EditText) requireView(view, 2131363715);
        requireView(view, 2131363716);
        TextView thirdLabel = (TextView) requireView(view, 2131363998);
        EditText fifthInput = (EditText) requireView(view, 2131364111);
        requireView(view, 2131364112);
        Toolbar toolbar = (Toolbar) requireView(view, 2131364144);
        AppCompatSpinner spinner = (AppCompatSpinner) requireView(view, 2131364194);
        requireView(view, 2131364252);
        // The inflated root must be a LinearLayout, or this cast throws ClassCastException.
        LinearLayout rootLayout = (LinearLayout) view;
        // The 23 views are positional, so their order must match the FormScreenBinding
        // constructor's parameters. Swapping two views of the same type would compile and then
        // wire the wrong view.
        this.binding = new FormScreenBinding(rootLayout, firstCard, secondCard, thirdCard, fourthCard,
                sectionLayout, firstInput, firstLabel, fifthCard, sixthCard,
                secondInput, webView, toggle, firstList, seventhCard,
                secondList, secondLabel, thirdInput, fourthInput, thirdLabel,
                fifthInput, toolbar, spinner);
        // The binding is built before the content is set, so every later step can read binding
        // fields.
        setContentView(rootLayout);
        this.tempFileName = "__TEMP_FILE_" + UUID.randomUUID();

        // Iniciamos variables de proceso.
        NewMessageActivity.recipientStore = new LoadState((byte) 0, 14);
        // Created here and shown just before the category request below.
        progressDialog = AppHelper.createProgressDialog(this);
        binding
                .formRoot
                .getContext()
                .getSharedPreferences("pref_user", Context.MODE_PRIVATE);
        // Built on the form root's context. Its preferences supply the school URL, year, people id
        // and token used for the request later in onCreate.
        requestHelper = new ListBinder(
                binding.formRoot.getContext()
        );

        // Configuramos toolbar y botón de retorno.
        setSupportActionBar(binding.formToolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // Throws NullPointerException if no action bar is available even after
        // setSupportActionBar.
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);

        // Configuramos formato de fecha.
        Locale locale = new Locale("es", "PE");
        dateFormat = new SimpleDateFormat("dd 'de' MMMM", locale);

        // Obtenemos datos del intent.
        Intent target = getIntent();
        // getStringExtra is called twice per key so that null becomes "". This is what lets the
        // isEmpty check below choose the title.
        String studentName = target.getStringExtra("name") != null ?
                target.getStringExtra("name") : "";
        studentCycleId = target.getStringExtra("idAluCicLec") != null ?
                target.getStringExtra("idAluCicLec") : "";
        psychologyExpedientId = target.getStringExtra("idExPs") != null ?
                target.getStringExtra("idExPs") : "";
        cycleId = target.getStringExtra("idCicLec") != null ?
                target.getStringExtra("idCicLec") : "";

        // Configuramos textos de la UI.
        String expedientTitle = psychologyExpedientId.isEmpty() ?
                "Nuevo Expediente Psicológico" :
                "Editar Expediente Psicológico";

        // An empty expedient id selects the "Nuevo" title; any other id selects "Editar". The
        // student name goes into errorLabel.
        binding.hintLabel.setText(expedientTitle);
        binding.errorLabel.setText(studentName);

        // Configuramos el WebView.
        ((WebView) binding.inputFieldFour).getSettings().setJavaScriptEnabled(true);
        ((WebView) binding.inputFieldFour).getSettings().setLoadsImagesAutomatically(true);
        ((WebView) binding.inputFieldFour).getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        ((WebView) binding.inputFieldFour).getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        ((WebView) binding.inputFieldFour).setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        ((WebView) binding.inputFieldFour).setHorizontalScrollBarEnabled(true);
        ((WebView) binding.inputFieldFour).setVerticalScrollBarEnabled(true);
        ((WebView) binding.inputFieldFour).getSettings().setAllowFileAccess(true);
        ((WebView) binding.inputFieldFour).getSettings().setDefaultTextEncodingName("utf-8");

        // Each field gets its own TouchListener mode, 1 through 4.
        binding.inputFieldThree.setOnTouchListener(new TouchListener(1));
        binding.captionLabel.setOnTouchListener(new TouchListener(2));
        binding.toggleRow.setOnTouchListener(new TouchListener(3));
        binding.secondarySpinner.setOnTouchListener(new TouchListener(4));

        itemList = new ArrayList<CategoryItem>();
        spinnerAdapter = new ItemListAdapter(12, itemList);
        ((android.widget.Spinner) binding.primarySpinner).setAdapter(spinnerAdapter);

        ((android.widget.Spinner) binding.primarySpinner).setOnItemSelectedListener(new SpinnerSelectListener(
                this, 13
        ));
        TextView titleLabel = binding.titleLabel;
        // The color comes from the theme attribute mainTextSecondary, resolved against the form
        // root.
        int color = AppUtils.resolveViewColor(binding.formRoot, pe.telbevio.R.attr.mainTextSecondary);
        // getCompoundDrawablesRelative always returns four slots (start, top, end, bottom), and
        // any slot may be null.
        Drawable[] drawableArr = titleLabel.getCompoundDrawablesRelative();

        // Teñimos los íconos del campo de fecha con el color del tema.
        int length = drawableArr.length;
        for (int i = 0; i < length; i++) {
            Drawable drawable = drawableArr[i];
            // Empty slots are skipped. mutate() gives this label its own drawable state, so the
            // tint does not reach other views that share the same drawable.
            if (drawable != null) {
                drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            }
        }

        // Configuramos vista inicial de fecha.
        binding.titleLabel.setText(
                AppHelper.capitalizeFirst(dateFormat.format(selectedDate.getTime()))
        );
        // ClickListener mode 0 is attached to the date card; the fields below use modes 1 to 4.
        binding.fieldCardOne.setOnClickListener(new ClickListener(
                this, 0
        ));

        // Configuramos adaptadores y listeners.
        typeAdapter = new AttachmentAdapter(this, 1, false, null);
        categoryAdapter = new AttachmentAdapter(this, 3, false, null);
        ((RecyclerView) binding.inputFieldSix).setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        ((RecyclerView) binding.inputFieldSix).setAdapter(this.typeAdapter);
        ((RecyclerView) binding.inputFieldEight).setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        ((RecyclerView) binding.inputFieldEight).setAdapter(categoryAdapter);
        binding.inputFieldSeven.setOnClickListener(new ClickListener(this, 1));
        binding.fieldCardThree.setOnClickListener(new ClickListener(
                this, 2));

        // Configuramos primera pestaña como activa por defecto.
        showTab(true);

        // Cargamos los tipos de categoría.
        if (!progressDialog.isShowing()) {
            // The dialog is shown only if it is not already visible, so it is never shown twice.
            progressDialog.show();
        }

        ListBinder helper = requestHelper;
        // Receives the category-type result through the SwitchObserver built below, with mode 23.
        BarcodeHandler handler = new BarcodeHandler(this, 17);

        UserPreferences userPrefs = helper.preferences;
        String schoolUrl = userPrefs.getSchoolUrl();
        // The endpoint path is appended to the school's base URL taken from the user preferences.
        String url = UrlBuilder.join(schoolUrl, "/Alumnos/ExpedientePsicologico/Listar_TipoCategoria");
        // getPeopleId fills both the second and the third header fields.
        CycleAttendeeHeader header = new CycleAttendeeHeader(userPrefs.getSchoolYear(), userPrefs.getPeopleId(), userPrefs.getPeopleId(), userPrefs.getToken());

        Log.d("header", header.toString());

        // flatMap runs the response through RequestResultMapper.APPROVED_LIST. subscribeOn moves
        // the network call to the I/O scheduler, and observeOn brings the result back to the main
        // thread so the handler can update views.
        ApiClient.getSchoolService(helper.context)
                .listCategoryTypes(url, header)
                .flatMap(RequestResultMapper.APPROVED_LIST)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(SchedulerProvider.mainThread())
                .subscribe(new SwitchObserver(handler, 23));


        // These two click listeners are attached after the request has started, so they are not
        // set until the request has been sent.
        binding.fieldCardTwo.setOnClickListener(new ClickListener(this, 3));
        (binding.containerView).setOnClickListener(new ClickListener(this, 4));
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // The toolbar's up arrow goes through onBackPressed, so it gets the same slide animation
        // as the system back button.
        onBackPressed();
        return false;
    }

    @Override
    public final boolean onCreatePanelMenu(int i, Menu menu) {
        getMenuInflater().inflate(2131689474, menu);
        // The menu is inflated first; super's return value then decides whether the panel is
        // shown.
        return super.onCreatePanelMenu(i, menu);
    }
}
