/*
 * Shows the newest attendance mark stored on the device and uploads batches of stored marks to the
 * school server. onCreateView sets up the entry/exit toggle and the card listeners. It then starts
 * three general-configuration requests together on an IO thread and fills the last-record card
 * from the local register_assistance table. sendRecords reads a cursor of stored rows and uses the
 * first row's type to build either an entry or an exit JSON array. It then queues one Volley
 * request whose result goes to a SaveCallback tagged 0 for entry or 1 for exit. The disposable
 * field keeps the configuration subscription so onDestroyView can cancel it.
 */
package app.attendance;

import app.auth.ObservableMapper;
import app.contracts.SpeechRecognitionContract;
import app.core3.ApiClient;
import app.core3.BaseDialogFragment;
import app.core3.CallbackHandler;
import app.core3.UserPreferences;
import app.database.AcademicConstants;
import app.database.AppDatabaseHelper;
import app.databinding.ActivityManualBinding;
import app.handlers.FragmentCallback;
import app.helper.AppHelper;
import app.network.callbacks.ApiRequests;
import app.network.callbacks.BooleanCallback;
import app.network.callbacks.ResponseMapper;
import app.network.callbacks.ResponseMapper2;
import urls.UrlBuilder;
import app.util3.AppHelpers;
import views.ViewFinder;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import androidx.annotation.Nullable;

import io.reactivex.rxjava3.core.Observable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.R;
import pe.telbevio.SiaNetActivity;
import pe.telbevio.modules.http.header.ConfigHeader;

/**
 * The activity field and showWhiteSnackbar are used here but not declared in this class, so they
 * come from BaseDialogFragment.
 */
public class AttendanceFragment extends BaseDialogFragment{
    /** The school's justification rules (loaded by app.cleaning.TaskCallback kind 24). */
    public app.assistance.ui.JustificationRules justificationRules;


    /**
     * Holds "_ENTRADA" or "_SALIDA". It is reset to entry in onCreateView and then follows the
     * radio group.
     */
    public String registerType;
    /**
     * Spanish (Peru) long-date pattern set in onCreateView. showLastRecord formats with it, so
     * that method must not run before the field is assigned.
     */
    public SimpleDateFormat dateFormat;
    /**
     * Created in onCreateView and null before that. showLastRecord and the count query depend on
     * it.
     */
    public AppDatabaseHelper dbHelper;
    public ActivityManualBinding binding;
    /**
     * Created in onCreateView. Every call site here shows it only when it is not already showing.
     */
    public ProgressDialog progressDialog;
    /**
     * The observer subscribed to the zipped configuration load. It stays null until onCreateView
     * subscribes it and is checked in onDestroyView.
     */
    public SwitchObserver disposable=null;
    public boolean configFlag=false;
    public boolean extraConfigFlag=false;
    public String configValue="";
    public String extraConfigValue="";
    public boolean isSending = false;
    public TextView titleText;
    public UserPreferences session;
    /**
     * Registered in a field initializer so it exists before the fragment starts, because AndroidX
     * only accepts registerForActivityResult before the STARTED state.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(new SpeechRecognitionContract(0),
            new DeleteResultCallback(this));

    @SuppressLint("SetTextI18n")
    public final void showLastRecord() {
        // Reads only the row with the highest id. Columns used: 1 code, 2 name, 3 detail, 4
        // register type, 5 timestamp in epoch milliseconds, 6 temperature.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM register_assistance ORDER BY id DESC LIMIT 1", new String[]{});

        // With an empty table the else branch shows emptyLayout and hides the card instead.
        if (cursor.moveToFirst()) {

            binding.lastRecord.nameText.setText(cursor.getString(2));
            binding.lastRecord.codeText.setText(cursor.getString(1));
            try {
                // A stored 36.5 shows as "36.5 °C". If the column cannot be read as a double, the
                // catch shows "0 °C".
                binding.lastRecord.temperatureText.setText(cursor.getDouble(6) + " °C");
            } catch (Exception e) {
                binding.lastRecord.temperatureText.setText("0 °C");
            }

            SharedPreferences sharedPreferences= activity.getSharedPreferences("pref_config_sys", Context.MODE_PRIVATE);

            // The temperature row appears only when the per-user key "thermostat_" plus the user
            // name is true in pref_config_sys. A missing key defaults to false and hides it.
            binding.lastRecord.temperatureLayout.setVisibility(sharedPreferences.getBoolean("thermostat_"+AppHelpers.getUser(activity),false)?View.VISIBLE:View.GONE);
            String detail= cursor.getString(3);
            // A leading '_' marks administrative staff; it is not shown
            if(!detail.trim().isEmpty()&&(detail.trim().charAt(0)=='_')){detail= detail.substring(1);}

            binding.lastRecord.detailText.setText(detail);

            // Column 5 is formatted as epoch milliseconds with the Spanish long-date pattern, and
            // its first letter is upper-cased.
            binding.lastRecord.dateText.setText(AppHelper.capitalizeFirst(dateFormat.format(cursor.getLong(5))));
            // Counts every stored row, not just the shown one. Exactly 1 gives "Tiene <b>1
            // registro</b>"; 0 or 3 use the plural, and Html.fromHtml renders the bold part.
            int count=dbHelper.countAssistance();


            String text="Tiene <b>"+count+" registros</b>";
            if(count==1)
                text="Tiene <b>"+count+" registro</b>";
            binding.lastRecord.countText.setText(Html.fromHtml(text));

            text="Hora de salida";
            // Any type other than "_ENTRADA", compared case-insensitively, is labelled as an exit
            // time.
            if(cursor.getString(4).equalsIgnoreCase("_ENTRADA"))
                text="Hora de entrada";

            binding.lastRecord.typeText.setText(text);

            binding.emptyLayout.setVisibility(View.GONE);

            binding.lastRecord.getRoot().setVisibility(View.VISIBLE);
        }else{
            binding.emptyLayout.setVisibility(View.VISIBLE);
            binding.lastRecord.getRoot().setVisibility(View.GONE);
        }
        // Reached on both branches, so the cursor is closed whether or not a row existed.
        cursor.close();
    }

    /** The last-register card's other name (its callbacks call it so). */
    public final void showLastRegister() {
        showLastRecord();
    }

    /** sendRecords under the name its callbacks use. */
    public final void sendRegisters(Cursor c) {
        sendRecords(c);
    }

    @SuppressLint({"Range", "SetTextI18n"})
    public final void sendRecords(Cursor c){
        // A null or empty cursor does nothing. Otherwise only the first row's column 4 picks the
        // branch, and every row is then formatted for that branch whatever its own type.
        if (c != null && c.moveToFirst()) {
            String TipReg =c.getString(4);
            if (TipReg.equalsIgnoreCase("_ENTRADA")) {
                JSONArray listAsistencia = new JSONArray();

                try {
                    do {
                        // Locale.US keeps the date and time digits in ASCII form whatever the
                        // device locale is. Both strings come from the same column 5 timestamp.
                        String fecha = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getLong(5));
                        String Hora = new SimpleDateFormat("HH:mm:ss", Locale.US).format(c.getLong(5));
                        String TipPer = "_ALUMNO";
                        // The key for the person id in column 7 changes with the person type:
                        // "IdPerSet" for students, "IdAdmSet" for staff.
                        String IdPer = "IdPerSet";
                        String detail = c.getString(3);
                        // A leading '_' marks administrative staff
                        if (!detail.trim().isEmpty()) {
                            if (detail.trim().charAt(0) == '_') {
                                TipPer = "_ADMINISTRATIVO";
                                IdPer = "IdAdmSet";
                            }
                        }
                        // The temperature pair is included only when it is non-zero. A reading of
                        // 36.5 inserts "Temperatura":"36.5", while 0 drops the key entirely.
                        String t = "\"Temperatura\":\"" + c.getDouble(6) + "\",";

                        if (c.getDouble(6) == 0) {
                            t = "";
                        }

                        // Values are pasted into the text unescaped. If a row's text breaks the
                        // JSON syntax, the parse at the next step throws and the catch logs it and
                        // skips that row, so the array can be shorter than the cursor.
                        String s = "{\"Cod\":\"" + c.getString(1) + "\", \"Obs\":\"\", \"FecAsi\": \"" + fecha + "\", \"HorIng\":\"" + Hora + "\", " + t + " \"TipPer\":\"" + TipPer + "\", \"" + IdPer + "\":\"" + c.getString(7) + "\"}";

                        try {
                            listAsistencia.put(new JSONObject(s));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } while (c.moveToNext());
                } finally {
                    if (!c.isClosed()) {
                        c.close();
                    }
                }
                // If no row produced an object, no request is sent and only a snackbar appears.
                if (listAsistencia.length() > 0) {
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    // Tag 0 marks the entry upload for the shared SaveCallback. The exit branch
                    // uses 1.
                    SaveCallback listener = new SaveCallback(this, 0);
                    JsonObjectRequest jsonObjReq = ApiRequests.registerImportAttendance(listener,
                            AppHelpers.getUser(activity),
                            new AppHelper(activity).getDeviceInfo().deviceName,
                            AppHelpers.getUrlSchool(activity),
                            AppHelpers.getIdSchoolYear(activity),
                            listAsistencia,
                            "",
                            AppHelpers.getIdPeople(activity),
                            AppHelpers.getToken(activity));

                    // The request is only queued on the CallbackHandler singleton, and its outcome
                    // arrives later through the listener.
                    CallbackHandler.getInstance(getContext()).addRequest(jsonObjReq);
                } else {
                    showWhiteSnackbar(binding.getRoot(), "No tiene datos");
                }
            } else if (TipReg.equalsIgnoreCase("_SALIDA")) {
                JSONArray listAsistencia = new JSONArray();
                try {
                    do {
                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
                        String fecha = dateFormat.format(c.getLong(5));
                        String hora = timeFormat.format(c.getLong(5));
                        String TipPer = "_ALUMNO";
                        // Exit rows name the student id key "IdAlu", not the "IdPerSet" used for
                        // entry rows.
                        String IdPer = "IdAlu";

                        String t = c.getString(3);

                        if (!t.trim().isEmpty()) {
                            if (t.trim().charAt(0) == '_') {
                                TipPer = "_ADMINISTRATIVO";
                                IdPer = "IdAdmSet";
                            }
                        }

                        // Exit objects carry HorSal and no HorIng, Obs or Temperatura.
                        String s = "{ \"FecAsi\": \"" + fecha + "\", \"Cod\":\"" + c.getString(1) + "\", \"HorSal\":\"" + hora + "\", \"" + IdPer + "\":\"" + c.getString(7) + "\", \"TipPer\":\"" + TipPer + "\"}";

                        try {
                            listAsistencia.put(new JSONObject(s));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } while (c.moveToNext());
                } finally {
                    if (!c.isClosed()) {
                        c.close();
                    }
                }

                if (listAsistencia.length() > 0) {
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    SaveCallback listener = new SaveCallback(this, 1);

                    String Maq = new AppHelper(activity).getDeviceInfo().deviceName;

                    UserPreferences userPreferences = new UserPreferences(activity);
                    // Unlike the entry branch, the exit request builds its own endpoint and body
                    // here from UserPreferences.
                    String endPoint = UrlBuilder.build(userPreferences, new StringBuilder(),
                            "/Asistencia/AsistenciaImportarMobile/RegistrarHoraSalidaAdmin");

                    JSONObject request = new JSONObject();

                    try {
                        // Body fields: the row array, user, device name, school year, logged-in
                        // person id and token.
                        request.put("ObjListAsi", listAsistencia);
                        request.put("UsrCr", userPreferences.getUser());
                        request.put("MaqCr", Maq);
                        request.put("IdCicLec", userPreferences.getSchoolYear());
                        request.put("IdPerLog", userPreferences.getPeopleId());
                        request.put("TK", userPreferences.getToken());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The token is left out of the log and put back afterwards
                    Object token = request.remove("TK");
                    Log.d("getAssistance", request.toString());
                    try {
                        // putOpt adds nothing for a null value, so the key is left out if TK was
                        // absent before the log line.
                        request.putOpt("TK", token);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.d("getAssistance", endPoint);

                    // The same BooleanCallback type wraps the listener for both success and error,
                    // so SaveCallback receives both outcomes.
                    Request jsonObjReq = new JsonObjectRequest(
                            endPoint,
                            request,
                            new BooleanCallback(listener),
                            new BooleanCallback(listener)
                    );

                    // 30000 ms timeout with up to 3 retries. The backoff multiplier of 0 keeps
                    // each retry at 30 s, so a dead server gives at most 4 attempts of 30 s each.
                    jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(30000, 3, 0));
                    CallbackHandler.getInstance(getContext()).addRequest(jsonObjReq);
                } else {
                    showWhiteSnackbar(binding.getRoot(), "No tiene datos");
                }
            } else {
                // An unknown type sends nothing. The card is redrawn from the database and an
                // error snackbar is shown.
                showLastRecord();
                showWhiteSnackbar(binding.getRoot(), "Error en enviar datos");
            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ActivityManualBinding.inflate(getLayoutInflater(), container, false);
        titleText=requireActivity().findViewById(R.id.txtTitleToolbarr);
        SiaNetActivity.backPressCount=18;
        session=new UserPreferences(activity);
        // The role selects the code passed to ViewFinder.load: "PRO004" only when the role exactly
        // equals "_PROFESOR", otherwise "ADM003". The FragmentCallback tag is 3.
        String char1="ADM003";
        if(session.getRole().equals("_PROFESOR")){
            char1="PRO004";
        }

        ArrayList schoolYears = AcademicConstants.items;
        ViewFinder.load(requireContext(),session.getSchoolIdEnc(),char1,new FragmentCallback(this,3));


        progressDialog = AppHelper.createProgressDialog(activity);
        dbHelper = new AppDatabaseHelper(activity);
        // Must be assigned before showLastRecord runs at the end of this method.
        dateFormat = new SimpleDateFormat("EEEE, dd 'de' MMMM 'de' yyyy", new Locale("es", "PE"));
        final Date currentDate = new Date();

        // The header uses a pattern with a line break before the year, formatted for the current
        // date.
        binding.dateText.setText(AppHelper.capitalizeFirst(AppHelper.formatDate("EEEE, dd 'de' MMMM'\n'yyyy", currentDate, new Locale("es", "PE"))));

        // Entry is the default until the group changes. Any checked id other than R.id.enter
        // switches to exit.
        registerType ="_ENTRADA";
        binding.registerTypeGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.enter) {
                registerType ="_ENTRADA";

            } else {
                registerType ="_SALIDA";
            }
        });

        // Each listener gets this fragment, the creation-time date and a tag (0, 1 or 2) that
        // tells the shared listener classes which view was tapped.
        binding.lastRecord.navigateButton.setOnClickListener(new NavigationClickListener(this,currentDate,0));
        binding.lastRecord.primaryButton.setOnClickListener(new ButtonClickListener(this,0));
        binding.navigationCard.setOnClickListener(new NavigationClickListener(this,currentDate,1));
        binding.tutorNavigationCard.setOnClickListener(new NavigationClickListener(this,currentDate,2));
        binding.lastRecord.secondaryButton.setOnClickListener(new ButtonClickListener(this,1));
        binding.lastRecord.tertiaryButton.setOnClickListener(new ButtonClickListener(this,2));


        // Teachers only see these cards when they are tutors
        SharedPreferences preferences = session.preferences;
        // Every non-teacher role sees the tutor cards. A "_PROFESOR" sees them only when isTutor
        // is true, and null preferences hide them for teachers.
        if (((preferences != null && preferences.getBoolean("isTutor", false)) && session.getRole().equalsIgnoreCase("_PROFESOR")) || !session.getRole().equalsIgnoreCase("_PROFESOR")) {
            binding.tutorCard.setVisibility(View.VISIBLE);
            binding.tutorNavigationCard.setVisibility(View.VISIBLE);
        } else {
            binding.tutorCard.setVisibility(View.GONE);
            binding.tutorNavigationCard.setVisibility(View.GONE);
        }


        // Shown before the configuration requests start. It is not dismissed anywhere in this
        // class.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        UserPreferences codePreferences = new UserPreferences(activity);
        String codeUrl = UrlBuilder.build(codePreferences, new StringBuilder(),
                "/Configuracion/ConfiguracionGeneralMobile/ListadoGeneral");
        // All three requests hit the same ListadoGeneral path and differ only in the ConfigHeader
        // arguments and the mapper applied to the response.
        Observable codeObservable = ApiClient.getService(activity)
                .getGeneralList(codeUrl, new ConfigHeader(codePreferences.getPeopleId(), codePreferences.getToken(),
                        codePreferences.getSchoolYear(), "", "_ASISTENCIA_IMPORTAR_VALOR_TIPO_CODIGO"))
                .concatMap(new ResponseMapper2(1));

        UserPreferences covidPreferences = new UserPreferences(activity);
        String covidUrl = UrlBuilder.build(covidPreferences, new StringBuilder(),
                "/Configuracion/ConfiguracionGeneralMobile/ListadoGeneral");
        Observable covidObservable = ApiClient.getService(activity)
                .getGeneralList(covidUrl, new ConfigHeader(covidPreferences.getPeopleId(), covidPreferences.getToken(),
                        covidPreferences.getSchoolYear(), "_COVID19", ""))
                .concatMap(new ResponseMapper(3));

        UserPreferences attendancePreferences = new UserPreferences(activity);
        String attendanceUrl = UrlBuilder.build(attendancePreferences, new StringBuilder(),
                "/Configuracion/ConfiguracionGeneralMobile/ListadoGeneral");

        // Runs the three configuration requests together and hands the combined result to the observer
        Observable observable = Observable.zip(
                codeObservable,
                covidObservable,
                ApiClient.getService(activity)
                        .getGeneralList(attendanceUrl, new ConfigHeader(attendancePreferences.getPeopleId(),
                                attendancePreferences.getToken(), attendancePreferences.getSchoolYear(), "_ASISTENCIA", ""))
                        .concatMap(new ResponseMapper2(0)),
                new ObservableMapper(7)
        ).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());

        // Tag 0 selects the observer's handling, and the observer is kept so onDestroyView can
        // dispose it.
        SwitchObserver switchObserver = new SwitchObserver(this,0);
        observable.subscribe(switchObserver);
        disposable=switchObserver;

        // The card is drawn from local data at once, without waiting for the network load.
        showLastRecord();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Stops the configuration requests if they are still running
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            Log.d("disposed","Config registerFragment");
        }
        // The subscription is disposed before the superclass tears down the view, so no
        // configuration result arrives for a destroyed layout.
        super.onDestroyView();
    }
}
