package pe.telbevio.profile.family.myChildren;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import app.behavior.BehaviorFragment;

import app.dispatch.FamilyAttentionFragment;

import downloads.ActionListener;

import app.helper.AppHelper;

import psychology.PsychologyListFragment;

import app.calendar3.ChildNavListener;

import app.calendar3.CalendarFragment;

import app.calendar3.ReportCardFragment;

import app.calendar3.ChildProfileFragment;

import app.calendar3.TeacherListFragment;

import app.ui.files.AcademicRecordFragment;

import app.obdevia.ObdeViaFragment;

import attendance.AttendanceFragment;

import app.dispatch4.TaskRunnable;

import debit.ui.ScrollChangeListener;

import app.attendance.SwitchObserver;

import callbacks.BackPressedCallback;

import schedulers.SchedulerPool;

import app.core3.BaseActivity;

import app.core3.UserPreferences;

import app.core3.ApiClient;

import app.api.CourseApi;

import app.ui3.MainScreenBinding;

import bindings.ActivityRef;


import views.ViewFinder;

import urls.UrlBuilder;

import access.PermissionRequester;

import permissions.PermissionChecker;

import schedulers.SchedulerProvider;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;

import java.util.Objects;

import pe.telbevio.modules.http.header.TabChildDataHeader;
import pe.telbevio.tools.constructors.children.ChildFamily;
import pe.telbevio.tools.files.DownloadLauncher;

/**
 * Activity principal para el detalle de un hijo en la app de familia.
 *
 * <p>
 * Actúa como contenedor maestro del perfil del hijo, gestionando la navegación
 * entre múltiples pestañas (módulos) mediante {@link #showTab(int)}.
 * Cada pestaña carga un {@link Fragment} específico dentro del contenedor de contenido.
 *
 * <p>
 * Responsabilidades:
 * <ul>
 * <li>Recibir y almacenar el {@link ChildFamily} seleccionado desde el
 * Intent</li>
 * <li>Mostrar/ocultar secciones del menú según sus flags (
 * {@link #updateSectionVisibility()})</li>
 * <li>Navegar entre fragmentos de cada sección del menú</li>
 * <li>Gestionar la descarga de cuadernos con permisos adecuados</li>
 * </ul>
 *
 * @see ChildProfileFragment
 * @see CalendarFragment
 */
public class ChildDetailActivity extends BaseActivity implements ActionListener {

    /**
     * Matches case 0 of showTab and the fallback that onActivityResult uses for a missing
     * "position" extra.
     */
    public static final int DEFAULT_TAB = 0;

    /** URL temporal almacenada cuando se solicita descarga de cuaderno. */
    public String url = "";

    /** Nombre temporal del archivo de cuaderno. */
    public String filename = "";

    /**
     * Binding de la vista principal.
     *
     * <p>Vistas accesibles via binding:</p>
     * <ul>
     *   <li>{@code toolbar} — {@link Toolbar}</li>
     *   <li>{@code schoolIcon} — {@link ImageView} logo del colegio</li>
     *   <li>{@code contentLayout} — {@link LinearLayout} usado en la descarga de cuadernos</li>
     *   <li>{@code mainBinding} — {@link MainScreenBinding} con el menú de secciones</li>
     * </ul>
     */
    public ActivityRef binding;
    /** The same screen views, as the child's profile reads them (bindingHolder.binding is the section menu). */
    public ActivityRef bindingHolder;

    /**
     * Datos del hijo seleccionado al navegar a esta pantalla.
     * Inicializado en {@link #onCreate(Bundle)} desde el extra {@code "child"} del Intent.
     */
    public ChildFamily child;

    /**
     * Índice lógico de la pestaña actualmente cargada.
     *
     * <p>Los valores corresponden a los {@code switch case} de
     * {@link #showTab(int)} y al extra {@code "position"} del Intent
     * recibido en {@link #onActivityResult(int, int, Intent)}.</p>
     */
    public int currentTab = 0;

    /** Indica si se debe mostrar la sección 1. */
    public boolean section1 = true;

    /** Indica si se debe mostrar la sección 3. */
    public boolean section3 = false;

    /** Indica si se debe mostrar la sección 4. */
    public boolean section4 = false;

    /** Indica si se debe mostrar la sección 5. */
    public boolean section5 = false;

    /** Indica si se debe mostrar la sección 2. */
    public boolean section2 = false;

    /** Indica si se debe mostrar la sección 6. */
    public boolean section6 = false;

    /** Indica si se debe mostrar la sección 7. */
    public boolean section7 = false;

    /** Indica si se debe mostrar la sección 8. */
    public boolean section8 = false;

    /** Indica si se debe mostrar la sección 9. */
    public boolean section9 = false;

    /** Indica si se debe mostrar la sección 10. */
    public boolean section10 = false;

    /** Diálogo de carga mostrado durante peticiones en segundo plano. */
    public ProgressDialog progressDialog;

    /**
     * A successful download needs no handling here; only failures are logged, in onError.
     */
    @Override
    public final void onSuccess() {
    }

    /**
     * Aplica la visibilidad a cada sección del menú según los flags booleanos
     * {@link #section1} a {@link #section10}.
     */
    public final void updateSectionVisibility() {
        ((LinearLayout) binding.mainBinding.contentHolder).setVisibility(section1 ? View.VISIBLE : View.GONE);
        ((LinearLayout) binding.mainBinding.bottomHolder).setVisibility(section2 ? View.VISIBLE : View.GONE);
        ((LinearLayout) binding.mainBinding.topLayout).setVisibility(section3 ? View.VISIBLE : View.GONE);
        ((LinearLayout) binding.mainBinding.middleLayout).setVisibility(section4 ? View.VISIBLE : View.GONE);
        ((LinearLayout) binding.mainBinding.footerHolder).setVisibility(section5 ? View.VISIBLE : View.GONE);
        ((LinearLayout) binding.mainBinding.extraLayout).setVisibility(section6 ? View.VISIBLE : View.GONE);
        ((LinearLayout) binding.mainBinding.sideLayout).setVisibility(section7 ? View.VISIBLE : View.GONE);
        ((LinearLayout) binding.mainBinding.overlayView).setVisibility(section8 ? View.VISIBLE : View.GONE);
        ((LinearLayout) binding.mainBinding.innerHolder).setVisibility(section9 ? View.VISIBLE : View.GONE);
        ((LinearLayout) binding.mainBinding.headerView).setVisibility(section10 ? View.VISIBLE : View.GONE);
    }


    /*
     * The role permissions (SwitchObserver kind 27) name the sections by module: section N is the menu entry of
     * tab N-1 in showTab.
     */
    /** Whether the profile (tab 0) entry is shown. */
    public boolean getShowPersonalData() {
        return section1;
    }

    public void setShowPersonalData(boolean show) {
        section1 = show;
    }

    /** Whether the report card (tab 1) entry is shown. */
    public boolean getShowReportCard() {
        return section2;
    }

    public void setShowReportCard(boolean show) {
        section2 = show;
    }

    /** Whether the attendance (tab 2) entry is shown. */
    public boolean getShowAttendance() {
        return section3;
    }

    public void setShowAttendance(boolean show) {
        section3 = show;
    }

    /** Whether the calendar (tab 3) entry is shown. */
    public boolean getShowCalendar() {
        return section4;
    }

    public void setShowCalendar(boolean show) {
        section4 = show;
    }

    /** Whether the academic record (tab 4) entry is shown. */
    public boolean getShowAcademicRecord() {
        return section5;
    }

    public void setShowAcademicRecord(boolean show) {
        section5 = show;
    }

    /** Whether the psychological record (tab 5) entry is shown. */
    public boolean getShowPsychologicalRecord() {
        return section6;
    }

    public void setShowPsychologicalRecord(boolean show) {
        section6 = show;
    }

    /** Whether the teachers (tab 6) entry is shown. */
    public boolean getShowTeachers() {
        return section7;
    }

    public void setShowTeachers(boolean show) {
        section7 = show;
    }

    /** Whether the health attentions (tab 7) entry is shown. */
    public boolean getShowHealth() {
        return section8;
    }

    public void setShowHealth(boolean show) {
        section8 = show;
    }

    /** Whether the behaviour (tab 8) entry is shown. */
    public boolean getShowBehavior() {
        return section9;
    }

    public void setShowBehavior(boolean show) {
        section9 = show;
    }

    /** Whether the comments (tab 9) entry is shown. */
    public boolean getShowComments() {
        return section10;
    }

    public void setShowComments(boolean show) {
        section10 = show;
    }

    /** Builds the section menu once the permissions are read: applies the section flags. */
    public final void setupTabsDesing() {
        updateSectionVisibility();
    }

    /**
     * Actualiza la visibilidad de las flechas de scroll del menú de secciones.
     *
     * @param x posición horizontal actual del scroll en píxeles
     */
    public final void moveArrows(int x) {
        // This is the right edge of the visible viewport in content coordinates: measured width
        // plus the current scroll offset. Example: a width of 1080 at x = 420 gives 1500.
        int xScroll = ((HorizontalScrollView) binding.mainBinding.placeholderView).getMeasuredWidth() + x;
        int refer = ((HorizontalScrollView) binding.mainBinding.placeholderView).getChildAt(0).getRight();

        // Hides cardBottom once the viewport reaches the right edge of the first child. If that
        // child ends at 1500 and the width is 1080, x = 420 hides it and x = 419 shows it.
        if (xScroll >= refer) {
            binding.mainBinding.cardBottom.setVisibility(View.GONE);
        } else {
            binding.mainBinding.cardBottom.setVisibility(View.VISIBLE);
        }

        // Offsets of 5 px or less count as the start, so cardTop stays hidden until the menu has
        // scrolled more than 5 px.
        if (x > 5) {
            binding.mainBinding.cardTop.setVisibility(View.VISIBLE);
        } else {
            binding.mainBinding.cardTop.setVisibility(View.GONE);
        }
    }

    /**
     * Carga el fragmento de la sección solicitada dentro del contenedor de contenido.
     *
     * <p>
     * Cada número de caso corresponde a un módulo y a los extras esperados por su
     * fragmento destino.
     * </p>
     *
     * @param tab número de la sección a mostrar
     */
    public final void showTab(int tab) {
        // Set before the switch, so an index with no case still updates currentTab while the shown
        // fragment stays as it was.
        this.currentTab = tab;

        // Cases 0, 3 and 6 pass no arguments. The other cases build a Bundle from child, so they
        // rely on onCreate having set it.
        switch (tab) {
            case 0:
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction transactionProfile = fm.beginTransaction();
                transactionProfile.replace(2131362344, new ChildProfileFragment(), null);
                transactionProfile.commit();
                break;
            case 1:
                Fragment fichas = new ReportCardFragment();
                Bundle bf = new Bundle();
                // The same "from" value of 1 is passed to ReportCardFragment here and to
                // AttendanceFragment in case 2.
                bf.putInt("from", 1);
                fichas.setArguments(bf);
                FragmentManager fmFichas = getSupportFragmentManager();
                FragmentTransaction transactionFichas = fmFichas.beginTransaction();
                transactionFichas.replace(2131362344, fichas, null);
                transactionFichas.commit();
                break;
            case 2:
                Fragment asistencia = new AttendanceFragment();
                Bundle ba2 = new Bundle();
                ba2.putInt("from", 1);
                asistencia.setArguments(ba2);
                FragmentManager fmAsistencia = getSupportFragmentManager();
                FragmentTransaction transactionAsistencia = fmAsistencia.beginTransaction();
                transactionAsistencia.replace(2131362344, asistencia, null);
                transactionAsistencia.commit();
                break;
            case 3:
                FragmentManager fmFE = getSupportFragmentManager();
                FragmentTransaction transactionFE = fmFE.beginTransaction();
                transactionFE.replace(2131362344, new CalendarFragment(), null);
                transactionFE.commit();
                break;
            case 4:
                Fragment ca = new AcademicRecordFragment();

                Bundle fichaAlumnoBundle = new Bundle();

                fichaAlumnoBundle.putString("id_alu", child.getIdAlu());
                fichaAlumnoBundle.putString("id_alu_cic_lec", child.getIdAluCicLec());
                fichaAlumnoBundle.putString("name_child", child.getName());

                ca.setArguments(fichaAlumnoBundle);

                FragmentManager fmCA = getSupportFragmentManager();
                FragmentTransaction transactionCA = fmCA.beginTransaction();
                transactionCA.replace(2131362344, ca, null);
                transactionCA.commit();
                break;
            case 5:
                Fragment psico = new PsychologyListFragment();
                Bundle b = new Bundle();

                // This case spells its keys id_Alu and id_Alu_cic_lec, unlike cases 4 and 7.
                // Bundle keys are case-sensitive, so keep each spelling unchanged when editing.
                b.putString("id_Alu", child.getIdAlu());
                b.putString("id_Alu_cic_lec", child.getIdAluCicLec());
                b.putString("name_child", child.getName());

                psico.setArguments(b);

                FragmentManager fmPsico = getSupportFragmentManager();
                FragmentTransaction transactionPsico = fmPsico.beginTransaction();
                transactionPsico.replace(2131362344, psico, null);
                transactionPsico.commit();
                break;
            case 6:
                FragmentManager fmDoc = getSupportFragmentManager();
                FragmentTransaction transactionDoc = fmDoc.beginTransaction();
                transactionDoc.replace(2131362344, new TeacherListFragment(), null);
                transactionDoc.commit();
                break;
            case 7:
                Fragment atencionCharla = new FamilyAttentionFragment();
                Bundle batencion = new Bundle();

                batencion.putString("id_alu", child.getIdAlu());
                // "show" is sent as the literal "_CHILD". Unlike cases 4 and 5, no id_alu_cic_lec
                // is sent.
                batencion.putString("show", "_CHILD");
                batencion.putString("name_child", child.getName());

                atencionCharla.setArguments(batencion);

                FragmentManager fmAtencion = getSupportFragmentManager();
                FragmentTransaction transactionAtencion = fmAtencion.beginTransaction();
                transactionAtencion.replace(2131362344, atencionCharla, null);
                transactionAtencion.commit();
                break;
            case 8:
                Fragment conducta = new BehaviorFragment();
                Bundle conductaBundle = new Bundle();

                conductaBundle.putString("id_alu", child.getIdAlu());
                conductaBundle.putString("name_child", child.getName());

                conducta.setArguments(conductaBundle);

                FragmentManager fmConducta = getSupportFragmentManager();
                FragmentTransaction transactionConducta = fmConducta.beginTransaction();
                transactionConducta.replace(2131362344, conducta, null);
                transactionConducta.commit();
                break;
            case 9:
                Fragment comentarios = new ObdeViaFragment();

                Bundle fichaAlumnoBundle2 = new Bundle();

                // This case uses camelCase keys (idAluCicLec, nameChild), not the underscore keys
                // of cases 4, 5 and 7.
                fichaAlumnoBundle2.putString("idAluCicLec", child.getIdAluCicLec());
                fichaAlumnoBundle2.putString("nameChild", child.getName());

                comentarios.setArguments(fichaAlumnoBundle2);

                FragmentManager fmComentarios = getSupportFragmentManager();
                FragmentTransaction transactionComentarios = fmComentarios.beginTransaction();
                transactionComentarios.replace(2131362344, comentarios, null);
                transactionComentarios.commit();
                break;
            default:
                break;
        }
    }

    /**
     * Oyente de pulsación del botón de descarga de cuaderno.
     *
     * <p>
     * Verifica permisos de almacenamiento según la versión de Android
     * antes de descargar el archivo.
     * </p>
     *
     * @param url      URL del archivo del cuaderno
     * @param fileName nombre con el que se guardará el archivo
     */
    @Override
    public final void startNotebookDownload(String url, String fileName) {
        // Stored before any permission check so onRequestPermissionsResult can resume this same
        // download after the user answers the request.
        this.url = url;
        this.filename = fileName;

        // From Android 13 (TIRAMISU) apps are no longer granted these storage permissions this
        // way, so the download starts without checking them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            DownloadLauncher dl = new DownloadLauncher(this);
            dl.downloadNotebook(url, binding.contentLayout, fileName);
            Log.d("url download", url);
        } else {
            // Below Android 13, both permissions must already be granted for the download to start
            // right away.
            if (PermissionChecker.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    PermissionChecker.checkSelfPermission(this, READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                DownloadLauncher dl = new DownloadLauncher(this);
                dl.downloadNotebook(url, binding.contentLayout, fileName);
                Log.d("url download", url);
            } else {
                // When a rationale is due, only a toast is shown and nothing is requested, so this
                // call does not start a download.
                if (PermissionRequester.shouldShowRationale(this)) {
                    Toast.makeText(this, "Necesita permisos a su carpeta de descargas.", Toast.LENGTH_LONG).show();
                } else {
                    // Request code 12 must match the check in onRequestPermissionsResult, or the
                    // stored download is never resumed.
                    PermissionRequester.requestPermissions(this,
                            new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                            12);
                }
            }
        }
    }

    /**
     * Navega a la pestaña indicada en el extra {@code "position"} cuando
     * la solicitud 101 termina con {@code RESULT_OK}.
     *
     * @param requestCode código de solicitud
     * @param resultCode  código de resultado
     * @param data        Intent con el extra {@code "position"}
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 101 returning RESULT_OK with data switches tabs. A result without the
        // "position" extra falls back to 0, the profile tab.
        if (data != null && requestCode == 101 && resultCode == RESULT_OK) {
            int position = data.getIntExtra("position", 0);
            showTab(position);
        }
    }

    /**
     * Infla el layout, configura la Toolbar, el logo del colegio,
     * el nombre del hijo y registra todos los oyentes de navegación.
     *
     * <p>
     * Carga el fragmento de perfil como pestaña inicial y consulta
     * los permisos por rol del usuario.
     * </p>
     *
     * @param savedInstanceState bundle de estado guardado por el sistema
     * @throws NullPointerException si alguna vista requerida no existe en el layout
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int id;
        View view;
        View rootView = getLayoutInflater().inflate(2131558451, null, false);
        // Each nested check assigns id before testing it. When a view is absent, id still holds
        // that view's resource, so the exception after the nest names the first missing one. The
        // != 0 tests always pass for these constants. Views that are checked but not stored only
        // have to exist in the layout.
        if ((id = 2131361909) != 0 && ViewFinder.find(rootView, id) != null) {

            if ((id = 2131363040) != 0 && ViewFinder.find(rootView, id) != null) {

                if ((id = 2131363042) != 0 && ViewFinder.find(rootView, id) != null) {

                    if ((id = 2131363097) != 0 && (view = ViewFinder.find(rootView, id)) != null) {
                        ImageView schoolIcon = (ImageView) view;

                        if ((id = 2131363939) != 0 && (view = ViewFinder.find(rootView, id)) != null) {
                            MainScreenBinding mainBinding = MainScreenBinding.bind(view);

                            if ((id = 2131364012) != 0 && (view = ViewFinder.find(rootView, id)) != null) {
                                LinearLayout contentLayout = (LinearLayout) view;

                                if ((id = 2131364113) != 0 && ViewFinder.find(rootView, id) != null) {

                                    if ((id = 2131364144) != 0 && (view = ViewFinder.find(rootView, id)) != null) {
                                        Toolbar toolbar = (Toolbar) view;

                                        binding = new ActivityRef((RelativeLayout) rootView, schoolIcon, mainBinding, contentLayout, toolbar, 19);
                                        bindingHolder = binding;
                                        setContentView((RelativeLayout) rootView);

                                        setSupportActionBar(binding.toolbar);
                                        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

                                        //Configuración de la barra de progreso personalizada...
                                        progressDialog = AppHelper.createProgressDialog(ChildDetailActivity.this);

                                        Intent intent = getIntent();
                                        Gson gson = new Gson();
                                        // A missing "child" extra is treated like an empty string,
                                        // which leaves a default ChildFamily instead of a parsed
                                        // one. The bundles built in showTab then carry that
                                        // object's default values.
                                        String child = (intent.getStringExtra("child") != null) ? intent.getStringExtra("child") : "";
                                        this.child = new ChildFamily();
                                        if (!child.isEmpty()) {
                                            this.child = gson.fromJson(child, ChildFamily.class);
                                        }

                                        // This id was already required by the nested checks above,
                                        // so after setContentView the lookup finds the view.
                                        TextView titulo = findViewById(2131364113);
                                        String name = AppHelper.toTitleCase(this.child.getName());
                                        titulo.setText(name);
                                        setTitle(name);

                                        //Carga del ícono del colegio
                                        AppHelper.loadSchoolIcon(binding.schoolIcon, this);

                                        // On recreation the fragment manager restores the earlier
                                        // fragment itself. Adding the profile fragment again would
                                        // place a second copy in the container.
                                        if (savedInstanceState == null) {
                                            Fragment v = new ChildProfileFragment();
                                            FragmentManager fm = getSupportFragmentManager();
                                            FragmentTransaction transaction = fm.beginTransaction();
                                            transaction.add(2131362344, v, null);
                                            transaction.commit();
                                        }

                                        ((CardView) binding.mainBinding.dividerBottom).setOnClickListener(new ChildNavListener(this, 0));
                                        ((CardView) binding.mainBinding.dividerStart).setOnClickListener(new ChildNavListener(this, 7));
                                        binding.mainBinding.cardRight.setOnClickListener(new ChildNavListener(this, 8));
                                        binding.mainBinding.cardLeft.setOnClickListener(new ChildNavListener(this, 9));
                                        ((CardView) binding.mainBinding.dividerEnd).setOnClickListener(new ChildNavListener(this, 10));
                                        ((CardView) binding.mainBinding.refreshContainer).setOnClickListener(new ChildNavListener(this, 11));
                                        ((CardView) binding.mainBinding.swipeRefresh).setOnClickListener(new ChildNavListener(this, 1));
                                        ((CardView) binding.mainBinding.dividerTop).setOnClickListener(new ChildNavListener(this, 2));
                                        binding.mainBinding.cardExtra.setOnClickListener(new ChildNavListener(this, 3));
                                        binding.mainBinding.cardCenter.setOnClickListener(new ChildNavListener(this, 4));
                                        ((HorizontalScrollView) binding.mainBinding.placeholderView).setOnScrollChangeListener(new ScrollChangeListener(this, 1));
                                        ((HorizontalScrollView) binding.mainBinding.placeholderView).post(new TaskRunnable(this, 1));
                                        binding.mainBinding.cardBottom.setOnClickListener(new ChildNavListener(this, 5));
                                        binding.mainBinding.cardTop.setOnClickListener(new ChildNavListener(this, 6));

                                        // Applies the field defaults, where only section1 is
                                        // visible, before the role request below returns.
                                        updateSectionVisibility();

                                        Context context = getApplicationContext();
                                        UserPreferences mPreferences = new UserPreferences(context);

                                        String urlEndpoint = UrlBuilder.build(mPreferences, new StringBuilder(), "/genericoMobile/permisoporrol");

                                        String idPer = mPreferences.getPeopleId();
                                        String token = mPreferences.getToken();
                                        String idAnioEsc = mPreferences.getSchoolYear();
                                        SharedPreferences preferences = mPreferences.preferences;
                                        // Without a preferences object, the role header is sent as
                                        // an empty string instead of failing.
                                        String idRolEnc = preferences != null ? preferences.getString("idRolEnc", "") : "";
                                        TabChildDataHeader headerMap = new TabChildDataHeader(idPer, token, idAnioEsc, idRolEnc);
                                        Log.d("header", headerMap.toString());

                                        // Guards against calling show() on a dialog that is
                                        // already on screen. The request that follows runs on
                                        // SchedulerPool.computation, and its result is delivered
                                        // on the main thread.
                                        if (!progressDialog.isShowing()) {
                                            progressDialog.show();
                                        }

                                        ApiClient.getInstance(getApplicationContext(), 300L)
                                                .retrofit.create(CourseApi.class)
                                                .fetchCourse(urlEndpoint, headerMap)
                                                .map(response -> response.getResults())
                                                .subscribeOn(SchedulerPool.computation)
                                                .observeOn(SchedulerProvider.mainThread())
                                                .subscribe(new SwitchObserver(this, 27));

                                        OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
                                        // Registered with this activity as lifecycle owner, so the
                                        // callback is removed when the activity is destroyed.
                                        onBackPressedDispatcher.addCallback(ChildDetailActivity.this, new BackPressedCallback(this, 15));
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing. id is the resource that failed the lookup,
        // turned into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Infla el menú de la Toolbar.
     *
     * @param featureId ID de la característica del menú
     * @param menu      menú donde se agregarán los ítems
     * @return resultado de la implementación base
     */
    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(2131689478, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    /**
     * Navega hacia atrás al pulsar el ícono de regreso en la Toolbar.
     *
     * @return {@code false} siempre (se usa el sistema de retroceso estándar)
     */
    @Override
    public final boolean onSupportNavigateUp() {
        getOnBackPressedDispatcher().onBackPressed();
        return false;
    }

    /**
     * Registra el resultado de la solicitud de permisos de escritura en almacenamiento.
     *
     * <p>Si se conceden los permisos, inicia la descarga del cuaderno
     * almacenado en {@link #url} y {@link #filename}.</p>
     *
     * @param requestCode  código identificador de la solicitud (12 para descarga de cuaderno)
     * @param permissions  permisos solicitados
     * @param grantResults resultados de la solicitud de permisos
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 12) {
            if (PermissionChecker.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    PermissionChecker.checkSelfPermission(this, READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                DownloadLauncher dl = new DownloadLauncher(this);
                // Downloads only when an earlier startNotebookDownload stored both values. If
                // either is still empty, the grant does nothing.
                if (!url.isEmpty() && !filename.isEmpty()) {
                    dl.downloadNotebook(url, binding.contentLayout, filename);
                    Log.d("url download", url);
                }
            } else {
                Toast.makeText(this, "Necesita permisos a su carpeta de descargas.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Callback de error de descarga del cuaderno.
     *
     * <p>Registra el fallo en el log.</p>
     *
     * @param msgError descripción del error ocurrido durante la descarga
     */
    @Override
    public final void onError(String msgError) {
        Log.e("DescargaLibreta", msgError);
    }
}
