/*
 * Lists a course's publications in the course detail screen, one academic period at a time.
 * onCreateView binds the layout and fills the host's header with grade, section and course names.
 * It also sets default filters and a default date range, queues a periods request tagged 12, and
 * wires the four buttons to ActionClickListener. loadPublications posts the current filters, dates
 * and period code to the publications endpoint, and clears and hides the list while the reply,
 * tagged 11, is pending. onActivityResult applies the filter screen's result or resets to defaults
 * after a new publication, and reloads in both cases.
 */
package app.ui.assistance;

import app.network.callbacks.PublicationListHandler;

import app.callback2.ActionDispatcher;
import callback.TaggedListener;

import adapters.ContentAdapter;
import android.app.Activity;

import app.response.AdminStudentBinding;

import app.helper.AppHelper;

import app.util3.AppHelpers;

import urls.UrlBuilder;

import views.ViewFinder;
import androidx.viewbinding.ViewBindings;

import app.core3.BaseDialogFragment;
import app.core3.CallbackHandler;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.profile.teacher.course.CourseDetailActivity;
import pe.telbevio.tools.constructors.managementAcademic.ManagementAcademic;
import pe.telbevio.tools.constructors.teacher.CourseList;

public class PublicationsFragment extends BaseDialogFragment {

    public AdminStudentBinding binding;
    public String url;
    public String baseUrl;
    public String personId;
    public String cycleId;
    public String token;
    public String courseJson;
    /**
     * Period objects indexed by periodIndex. It is created empty in onCreateView, so the arrows
     * and ActionClickListener work only once it holds entries.
     */
    public ArrayList periods;
    public CourseList course;
    /**
     * Event type keys, sent joined as the Eve field; the default is every ManagementAcademic type.
     */
    public ArrayList filters;
    public String dateStart;
    /**
     * Sent to the filter screen as "pubEndShow" and read back from the filter result's
     * "showPresent" extra.
     */
    public boolean showPresent = false;
    public String dateEnd;
    public ContentAdapter publicationAdapter;
    /**
     * Position of the shown period in periods; ActionClickListener moves it by one per arrow tap.
     */
    public int periodIndex;
    /**
     * Code of the shown period, sent as Perio and reused when a result gives no period.
     */
    public String period;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = getLayoutInflater().inflate(2131558855, container, false);
        // id tracks the view id checked last, so the exception below names the first required view
        // that is missing.
        int id = 2131361870;
        FloatingActionButton fabNewReg = (FloatingActionButton) ViewBindings.findChildViewById(root, 2131361870);
        if (fabNewReg != null) {
            id = 2131361958;
            TextView fragmentTitle = (TextView) ViewBindings.findChildViewById(root, 2131361958);
            if (fragmentTitle != null) {
                id = 2131362342;
                if ((NestedScrollView) ViewBindings.findChildViewById(root, 2131362342) != null) {
                    id = 2131362390;
                    View swipePublications = (RecyclerView) ViewBindings.findChildViewById(root, 2131362390);
                    if (swipePublications != null) {
                        id = 2131362670;
                        FloatingActionButton fabFilterPub = (FloatingActionButton) ViewBindings.findChildViewById(root, 2131362670);
                        if (fabFilterPub != null) {
                            id = 2131363316;
                            CardView forwardButton = (CardView) ViewBindings.findChildViewById(root, 2131363316);
                            if (forwardButton != null) {
                                id = 2131363650;
                                final CardView backButton = (CardView) ViewBindings.findChildViewById(root, 2131363650);
                                if (backButton != null) {
                                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) root;
                                    // Reached only when all seven required views were found; the
                                    // scroll view is checked but not stored.
                                    this.binding = new AdminStudentBinding(coordinatorLayout, fabNewReg, fragmentTitle, swipePublications, fabFilterPub, forwardButton, backButton);
                                    ((RecyclerView) swipePublications).setVisibility(View.INVISIBLE);
                                    // this.activity is cast to CourseDetailActivity to reach its
                                    // progress dialog, which is shown unless it is already up.
                                    CourseDetailActivity activity = (CourseDetailActivity) this.activity;
                                    if (activity != null && !activity.progressDialog.isShowing()) {
                                        activity.progressDialog.show();
                                    }

                                    // The raw course JSON is kept in courseJson because the
                                    // content adapter and the new-publication screen receive it as
                                    // a string.
                                    courseJson = this.activity.getIntent().getStringExtra("course");
                                    course = new Gson().fromJson(this.courseJson, CourseList.class);
                                    // The defaults are every type as filter and the range from
                                    // AppHelper.defaultDate(true) to defaultDate(false); a
                                    // successful 6765 result restores the same defaults.
                                    filters = ManagementAcademic.getAllManagementAcademicTypeList();
                                    dateStart = AppHelper.defaultDate(true);
                                    dateEnd = AppHelper.defaultDate(false);
                                    baseUrl = AppHelpers.getBaseUrl(this.activity.getApplicationContext());
                                    url = AppHelpers.getServerUrl(this.activity.getApplicationContext());
                                    personId = AppHelpers.getPersonId(this.activity.getApplicationContext());
                                    cycleId = AppHelpers.getCycleId(this.activity.getApplicationContext());
                                    token = AppHelpers.getToken(this.activity.getApplicationContext());


                                    // These two TextViews live in the host activity's layout, not
                                    // in this fragment's root, so they are looked up through the
                                    // activity.
                                    TextView courseTextTop = (TextView) this.activity.findViewById(2131364113);
                                    TextView fragmentTitleTop = (TextView) this.activity.findViewById(2131363998);
                                    fragmentTitleTop.setSelected(true);
                                    // The header depends on EsTal and IdSec. A regular course
                                    // shows the grade with the quoted section, and an EsTal course
                                    // with IdSec "0" shows the grade with CurTal in parentheses.
                                    // Any other EsTal course shows the grade with "Grupo" and the
                                    // course name, and its lower line shows the section instead of
                                    // the course.
                                    String gradeSec = AppHelper.capitalize(course.getGra()) + " \"" + AppHelper.capitalize(course.getSec()) + "\"";
                                    String course1 = AppHelper.capitalize(course.getCur());
                                    if (course.isEsTal() && course.getIdSec().equals("0")) {
                                        gradeSec = AppHelper.capitalize(course.getGra()) + " (" + AppHelper.capitalize(course.getCurTal()) + ")";
                                    } else if (course.isEsTal() && !course.getIdSec().equals("0")) {
                                        gradeSec = AppHelper.capitalize(course.getGra()) + " (Grupo "+AppHelper.capitalize(course.getCur())+")";
                                        course1 = AppHelper.capitalize(AppHelper.capitalize(course.getSec()));
                                    }
                                    fragmentTitleTop.setText(gradeSec);
                                    courseTextTop.setText(course1);

                                    periods = new ArrayList<>();
                                    binding.periodText.setTextColor(getResources().getColor(2131100636));

                                    // The adapter receives the course JSON and an empty string;
                                    // loadPublications clears its messages before each query.
                                    publicationAdapter = new ContentAdapter(this.activity, courseJson, "");
                                    LinearLayoutManager layout = new LinearLayoutManager(this.activity.getApplicationContext());
                                    ((RecyclerView) binding.recyclerView).setAdapter(publicationAdapter);
                                    ((RecyclerView) binding.recyclerView).setLayoutManager(layout);
                                    // Periods for the cycle are requested before any publications
                                    // are loaded, and the response comes back through
                                    // TaggedListener tag 12.
                                    com.android.volley.toolbox.JsonObjectRequest request = requests.PeriodsRequest.request(new TaggedListener(this, 12), cycleId, baseUrl, personId, token);

                                    CallbackHandler.getInstance(this.activity.getApplicationContext()).addRequest(request);
                                    // Codes 0 to 3 select the back, forward, filter and
                                    // new-publication behaviour in ActionClickListener.
                                    binding.backButton.setOnClickListener(new ActionClickListener(this, 0));
                                    binding.forwardButton.setOnClickListener(new ActionClickListener(this, 1));
                                    binding.fabFilter.setOnClickListener(new ActionClickListener(this, 2));
                                    binding.fabNewReg.setOnClickListener(new ActionClickListener(this, 3));
                                    return (CoordinatorLayout) binding.root;
                                }
                            }
                        }
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * str is the period code sent as Perio. The list is emptied and hidden at once, so rows from
     * the previous period or filters are not shown while the request is pending.
     */
    public final void loadPublications(String str) {
        CourseDetailActivity activity = (CourseDetailActivity) getActivity();
        if (activity != null && !activity.progressDialog.isShowing()) {
            activity.progressDialog.show();
        }

        publicationAdapter.messages.clear();
        publicationAdapter.notifyDataSetChanged();

        // For any EsTal course, IdTal replaces IdSec here whatever IdSec holds.
        // CourseAttendanceFragment.fetchAttendance swaps them only when IdSec is "0".
        String sectionId = course.getIdSec();
        if (course.isEsTal()) {
            sectionId = course.getIdTal();
        }
        if (((RecyclerView) binding.recyclerView).getVisibility() == View.VISIBLE) {
            ((RecyclerView) binding.recyclerView).setVisibility(View.INVISIBLE);
        }
        // Tag 11 routes the publication list response back to this fragment.
        ActionDispatcher dispatcher = new ActionDispatcher(this, 11);
        String url2 = this.url;
        // filters is flattened into one string by AppHelper.joinList for the Eve field.
        String joinWithSeparator = AppHelper.joinList(filters);
        String baseUrl = this.baseUrl;
        String personLogId = this.personId;
        String cycleId = this.cycleId;
        String token = this.token;
        String dateStart = this.dateStart;
        String dateEnd = this.dateEnd;
        String personId = this.personId;
        String gradeId = course.getIdGra();
        boolean isTalType = course.isEsTal();
        // url2 is the server url from AppHelpers and is sent in the body as Url; it is separate
        // from the endpoint built here from baseUrl.
        String url = UrlBuilder.build(baseUrl, "/Gestion/GestionAcademicaMobile/ListarPublicacionesxCurso");
        JSONObject body = new JSONObject();
        try {
            body.put("IdCicLec", cycleId);
            body.put("IdCurAsi", course.getIdCurAsi());
            // IdGesAca is fixed at "0", and VerTod and ListAsi at false; IdPer and IdPerLog both
            // carry personId.
            body.put("IdGesAca", "0");
            body.put("FecIni", dateStart);
            body.put("FecFin", dateEnd);
            body.put("IdPer", personId);
            body.put("IdGra", gradeId);
            body.put("IdSec", sectionId);
            body.put("Eve", joinWithSeparator);
            body.put("Perio", str);
            body.put("EsTal", isTalType);
            body.put("VerTod", false);
            body.put("ListAsi", false);
            body.put("Url", url2);
            body.put("IdPerLog", personLogId);
            body.put("TK", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("getPubListTeacher", url);

        com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(url, body, new PublicationListHandler(dispatcher), new PublicationListHandler(dispatcher));

        // Same retry settings as the attendance request: 30000, 3 and 0.0f.
        ViewFinder.setRetryPolicy(30000, 3, 0.0f, request);
        CallbackHandler.getInstance(this.activity.getApplicationContext()).addRequest(request);
    }

    /**
     * Shows each arrow only when a neighbour exists. With 3 periods, i = 0 hides back and shows
     * forward, and i = 2 shows back and hides forward; a single period hides both.
     */
    public final void updatePeriodArrows(int i) {
        if (i - 1 < 0) {
            binding.backButton.setVisibility(View.INVISIBLE);
        } else {
            binding.backButton.setVisibility(View.VISIBLE);
        }
        if (i + 1 >= periods.size())
            binding.forwardButton.setVisibility(View.INVISIBLE);
        else
            binding.forwardButton.setVisibility(View.VISIBLE);

    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For both codes, results other than RESULT_OK leave the state untouched, and unknown
        // request codes are ignored.
        switch (requestCode) {
            case 120:
                if (resultCode == Activity.RESULT_OK) {
                    // Each extra falls back when absent: a missing filter list becomes an empty
                    // list, and missing dates become the defaults.
                    filters = data.getStringArrayListExtra("filter") != null?data.getStringArrayListExtra("filter"):new ArrayList<>();
                    dateStart = data.getStringExtra("dateStart") != null ? data.getStringExtra("dateStart") : AppHelper.defaultDate(true);
                    dateEnd = data.getStringExtra("dateEnd") != null ? data.getStringExtra("dateEnd") : AppHelper.defaultDate(false);
                    showPresent = data.getBooleanExtra("showPresent", false);
                    // A returned period code is used for this load only; the period field is not
                    // updated with it.
                    loadPublications(data.getStringExtra("period") != null ? data.getStringExtra("period") : period);
                    return;
                }
                return;
            case 6765:
                if (resultCode == Activity.RESULT_OK) {
                    // After a successful new publication, filters and dates return to the
                    // onCreateView defaults and the current period reloads; showPresent keeps its
                    // value.
                    filters = ManagementAcademic.getAllManagementAcademicTypeList();
                    dateStart = AppHelper.defaultDate(true);
                    dateEnd = AppHelper.defaultDate(false);
                    loadPublications(period);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
