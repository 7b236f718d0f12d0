/*
 * Shows one course's attendance for a chosen day inside the course detail screen. onCreateView
 * binds the layout, reads the course JSON from the host intent and the session values from
 * AppHelpers, and sets up the attendance list adapter and today's date label. It then queues a
 * period-configuration request, whose reply goes to ConfigCallback mode 1. fetchAttendance, also
 * reached through loadDay, posts the course, section and formatted day to the attendance endpoint,
 * and the reply goes to a TaggedCallback tagged 9. fetchAttendance reads the session strings and
 * the course stored by onCreateView, so onCreateView must run before any fetch.
 */
package app.ui.assistance;

import app.adapters.RegisterAssistanceAdapter;

import app.network.callbacks.ApiRequests;
import app.network.callbacks.AssistanceParser;

import app.dispatch5.TaggedCallback;
import app.dispatch5.ViewClickHandler;

import app.ui4.ChatDirectoryBinding;

import app.core3.BaseDialogFragment;
import app.core3.CallbackHandler;
import app.core3.UserPreferences;

import app.helper.AppHelper;

import app.util3.AppHelpers;

import urls.UrlBuilder;

import views.ViewFinder;

import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.viewbinding.ViewBindings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.profile.teacher.course.CourseDetailActivity;
import pe.telbevio.tools.constructors.teacher.CourseList;

public class CourseAttendanceFragment extends BaseDialogFragment {

    /**
     * Created with the instance. Its time seeds selectedDateMillis in the constructor until
     * onCreateView replaces it with ViewFinder.currentTime().
     */
    public final Calendar calendar = Calendar.getInstance();
    /**
     * Null until onCreateView succeeds; only then are the views it wraps usable.
     */
    public ChatDirectoryBinding binding;
    public RegisterAssistanceAdapter adapter;
    public final ArrayList items = new ArrayList<>();

    /** The special dates (Calendar items) marked in the date picker: the same list as items. */
    public ArrayList getDays() {
        return items;
    }
    public Activity attachedActivity;
    public String baseUrl, token, deviceId, personLogId, sessionKey, cycleId;
    public UserPreferences loadingDialog;

    /**
     * Milliseconds. The constructor sets all three, and in this class only selectedDateMillis is
     * changed again, at view creation.
     */
    public long selectedDateMillis, initTime, loadStartTime;
    public SimpleDateFormat dayFormat, timestampFormat;
    public CourseList course;

    public CourseAttendanceFragment() {
        selectedDateMillis = calendar.getTime().getTime();
        initTime = ViewFinder.currentTime();
        loadStartTime = ViewFinder.currentTime();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Kept as a plain Activity. onCreateView and fetchAttendance later cast it to
        // CourseDetailActivity to reach its progress dialog, so the host must be that class or the
        // cast throws.
        attachedActivity = (Activity) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = getLayoutInflater().inflate(2131558854, container, false);
        // id always holds the view id checked last, so when a lookup returns null the exception
        // below names exactly that view. For example, when the calendar card is found but the main
        // card is not, id is 2131362205 at the throw.
        int id = 2131362099;
        CardView calendarCard = (CardView) ViewBindings.findChildViewById(root, 2131362099);
        if (calendarCard != null) {
            id = 2131362205;
            CardView mainCard = (CardView) ViewBindings.findChildViewById(root, 2131362205);
            if (mainCard != null) {
                id = 2131362272;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, 2131362272);
                if (recyclerView != null) {
                    id = 2131362342;
                    if ((NestedScrollView) ViewBindings.findChildViewById(root, 2131362342) != null) {
                        id = 2131363166;
                        LinearLayout toggleButtons = (LinearLayout) ViewBindings.findChildViewById(root, 2131363166);
                        if (toggleButtons != null) {
                            id = 2131364067;
                            TextView tvDate = (TextView) ViewBindings.findChildViewById(root, 2131364067);
                            if (tvDate != null) {
                                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) root;
                                // Reached only when all six required views exist; the scroll view
                                // is checked but is not kept in the binding.
                                binding = new ChatDirectoryBinding(coordinatorLayout, calendarCard, mainCard, recyclerView, toggleButtons, tvDate);
                                Context context = root.getContext();
                                loadingDialog = new UserPreferences(context);
                                CourseDetailActivity detailActivity = (CourseDetailActivity) attachedActivity;
                                // The isShowing check keeps a dialog that is already up from being
                                // shown a second time.
                                if (detailActivity != null && !detailActivity.progressDialog.isShowing())
                                    detailActivity.progressDialog.show();
                                Activity activity = attachedActivity;
                                if (activity != null) {
                                    // The course arrives as JSON in the host's "course" extra and
                                    // is parsed with Gson. Without an attached activity, an empty
                                    // CourseList is used instead.
                                    String jsonCourse = activity.getIntent().getStringExtra("course");
                                    course = new Gson().fromJson(jsonCourse, CourseList.class);
                                } else {
                                    course = new CourseList();
                                }
                                AppCompatActivity hostActivity = (AppCompatActivity) getActivity();
                                // Mode 0 of ConfigCallback is handed to the adapter as its
                                // typeRegistry; mode 1 is used below for the period response.
                                ConfigCallback itemListener = new ConfigCallback(this, 0);
                                RegisterAssistanceAdapter assistanceAdapter = new RegisterAssistanceAdapter();
                                assistanceAdapter.host = hostActivity;
                                assistanceAdapter.items = new ArrayList<>();
                                assistanceAdapter.auxiliary = new ArrayList<>();
                                assistanceAdapter.typesMotive = new ArrayList<>();
                                assistanceAdapter.types = new ArrayList<>();
                                assistanceAdapter.typeRegistry = itemListener;
                                adapter = assistanceAdapter;
                                LinearLayoutManager layout = new LinearLayoutManager(attachedActivity);
                                binding.recyclerView.setLayoutManager(layout);
                                binding.recyclerView.setAdapter(adapter);
                                DividerItemDecoration itemDecoration = new DividerItemDecoration(attachedActivity, DividerItemDecoration.VERTICAL);
                                binding.recyclerView.addItemDecoration(itemDecoration);
                                Locale spanishLocale = new Locale("es");
                                // Spanish day-and-month pattern for the date label, such as "lunes
                                // 05 de marzo", which is passed through AppHelper.capitalize
                                // before display. timestampFormat uses Locale.US so its digits
                                // stay ASCII.
                                dayFormat = new SimpleDateFormat("EEEE dd 'de' MMMM", spanishLocale);
                                timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                                // Session values are read once here and reused by fetchAttendance;
                                // the device name and the session key are stored on the fragment
                                // as well.
                                baseUrl = AppHelpers.getBaseUrl(attachedActivity.getApplicationContext());
                                personLogId = AppHelpers.getPersonId(attachedActivity.getApplicationContext());
                                cycleId = AppHelpers.getCycleId(attachedActivity.getApplicationContext());
                                token = AppHelpers.getToken(attachedActivity.getApplicationContext());
                                sessionKey = AppHelpers.getSessionKey(attachedActivity.getApplicationContext());
                                deviceId = new AppHelper(attachedActivity.getApplicationContext()).getDeviceInfo().deviceName;
                                // The selected day is reset to now, so the label and later fetches
                                // start from today.
                                long dInMills = ViewFinder.currentTime();
                                selectedDateMillis = dInMills;
                                binding.dateText.setText(AppHelper.capitalize(dayFormat.format(dInMills)));
                                // First request on open: the period list for the course grade.
                                // Empty strings fill the unused parameters, and the response goes
                                // to ConfigCallback mode 1.
                                com.android.volley.toolbox.JsonObjectRequest request = ApiRequests.requestGeneralConfigurations(
                                        new ConfigCallback(this, 1),
                                        course.getIdGra(),
                                        "",
                                        "",
                                        baseUrl,
                                        "__PERIODOS",
                                        "",
                                        cycleId,
                                        personLogId,
                                        token);
                                // Queued on the CallbackHandler instance obtained from the
                                // application context.
                                CallbackHandler.getInstance(attachedActivity.getApplicationContext()).addRequest(request);

                                // Mode 5 of ViewClickHandler receives taps on the calendar card.
                                binding.calendarCard.setOnClickListener(new ViewClickHandler(this, 5));
                                return (CoordinatorLayout) binding.root;
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one of the required views is absent; getResourceName turns the stored
        // id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /** Loads the attendance of one day (the same as fetchAttendance). */
    public static void loadDay(CourseAttendanceFragment fragment, Long day) {
        fetchAttendance(fragment, day);
    }

    /** The course screen this tab is attached to (attachedActivity). */
    public Activity getCourseActivity() {
        return attachedActivity;
    }

    /** First and last day of the chosen period (FECHA_INI in initTime, FECHA_FIN in loadStartTime). */
    public long getRangeStart() {
        return initTime;
    }

    public long getRangeEnd() {
        return loadStartTime;
    }

    /**
     * Posts the attendance query for one day. The pattern yields year-month-day, a literal T and
     * the time of day, in the device's zone with no zone suffix.
     */
    public static void fetchAttendance(CourseAttendanceFragment fragment, Long selectedDateMillis) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        CourseDetailActivity detailActivity = (CourseDetailActivity) fragment.attachedActivity;
        // Shown for the duration of the request; the show is skipped when the dialog is already
        // up.
        if (detailActivity != null && !detailActivity.progressDialog.isShowing()) {
            detailActivity.progressDialog.show();
        }

        String sectionId = fragment.course.getIdSec();
        // For a course with EsTal set and IdSec equal to "0", IdTal is sent as the section. In
        // every other case IdSec is sent, so a regular course never sends IdTal.
        if (fragment.course.isEsTal() && fragment.course.getIdSec().equals("0")) {
            sectionId = fragment.course.getIdTal();
        }
        Log.d("idTal", fragment.course.getIdTal() + " -");
        Log.d("idSec", fragment.course.getIdSec() + " -");
        // Tag 9 routes the parsed response back to this fragment through TaggedCallback.
        TaggedCallback taggedCallback = new TaggedCallback(fragment, 9);
        String baseUrl = fragment.baseUrl;
        String cursId = fragment.course.getIdCurAsi();
        String cycleId = fragment.cycleId;
        boolean isTalType = fragment.course.isEsTal();
        String formattedDate = dateFormat.format(selectedDateMillis);
        String personLogId = fragment.personLogId;

        String token = fragment.token;
        String url = UrlBuilder.build(baseUrl, "/Asistencia/AsistenciaCursoMobile/AsistenciaCursoListar");

        JSONObject body = new JSONObject();
        try {
            body.put("IdCicLec", cycleId);
            body.put("IdSec", sectionId);
            body.put("IdCurAsi", cursId);
            body.put("ET", isTalType);
            // FecAsi carries the formatted day, and ET carries the EsTal flag as a JSON boolean.
            body.put("FecAsi", formattedDate);
            body.put("IdPerLog", personLogId);
            body.put("TK", token);
        } catch (JSONException e) {
            // A failed put is only logged, so the request still goes out with whatever keys were
            // added before the failure.
            e.printStackTrace();
        }

        Log.d("getAssistance", url);

        // Two AssistanceParser instances serve as the response and error listeners, and both
        // forward to the same taggedCallback, so success and failure reach the fragment through
        // one tag.
        com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(url, body, new AssistanceParser(taggedCallback), new AssistanceParser(taggedCallback));

        // The retry settings 30000, 3 and 0.0f are applied to the request before it is queued.
        ViewFinder.setRetryPolicy(
                30000,
                3,
                0.0f,
                request);
        // Unlike onCreateView, this queue lookup passes the activity itself rather than its
        // application context.
        CallbackHandler.getInstance(fragment.attachedActivity).addRequest(request);
    }
}
