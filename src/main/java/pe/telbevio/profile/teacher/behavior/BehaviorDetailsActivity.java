/*
 * Shows one student's records period by period. onCreate reads session values from AppHelpers and
 * the student's cycle id from the intent, sets up the list with a ContentAdapter and swipe
 * handling, and queues a periods request whose CalendarBinding gets the period label and the
 * progress dialog. The previous and next cards get PeriodStepListeners and the floating button a
 * ViewClickHandler. loadBehaviors posts the student's cycle id, the period at periodIndex, the
 * person id and the token to the ListarComportamiento endpoint and hands the response to a
 * BehaviorResultCallback, so periods must be filled before it runs. updateNavButtons shows an
 * arrow only where a neighbouring period with non-empty text exists.
 */
package pe.telbevio.profile.teacher.behavior;

import urls.UrlBuilder;

import app.adapters2.ContentAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.todkars.shimmer.ShimmerRecyclerView;

import app.helper.AppHelper;

import app.util3.AppHelpers;

import app.dispatch5.ViewClickHandler;

import app.swipe.SwipeActionCallback;

import app.behavior.ui.BehaviorResultCallback;
import app.behavior.ui.PeriodStepListener;

import remote.callbacks.BehaviorListCallback;

import listeners.CalendarBinding;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.R;
import pe.telbevio.tools.constructors.Period;

import com.android.volley.Request;

import app.core3.BaseActivity;
import app.core3.CallbackHandler;

import com.android.volley.toolbox.JsonObjectRequest;

import app.decoration.ItemSpacingDecoration;

public class BehaviorDetailsActivity extends BaseActivity {

    public static final int DEFAULT_INT = 0;

    /**
     * Raw list whose entries are cast to Period in loadBehaviors and updateNavButtons; it starts
     * empty and nothing in this class adds to it.
     */
    public ArrayList periods;
    public ContentAdapter adapter;

    public ShimmerRecyclerView recyclerView;
    public CardView prevButton, nextButton;
    /**
     * Session values copied from AppHelpers once in onCreate and reused by loadBehaviors;
     * studentCycleId comes from the "idAluCicLec" extra and is "" when absent.
     */
    public String cycleId, schoolUrl, personId, token, userId, studentCycleId;

    /**
     * Index into periods of the period currently shown; loadBehaviors reads it, so it must be a
     * valid index whenever that runs.
     */
    public int periodIndex = DEFAULT_INT;

    @Override
    @SuppressLint({"ApplySharedPref", "ClickableViewAccessibility"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_behaviours_details);

        setSupportActionBar((Toolbar) findViewById(R.id.appbar));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) ((Toolbar) findViewById(R.id.appbar)).findViewById(R.id.toolbar_title)).setText("Amonestaciones");

        // Non-cancelable; outside this method only the CalendarBinding below holds it.
        @SuppressLint("RestrictedApi") ProgressDialog progressDialog = new ProgressDialog(this, AppHelper.resolveAttrResourceId(this, R.attr.alertDialogTheme));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.process_sending_title));
        progressDialog.setMessage(getResources().getString(R.string.process_sending_message));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();

        cycleId = AppHelpers.getIdSchoolYear(getApplicationContext());
        schoolUrl = AppHelpers.getUrlSchool(getApplicationContext());
        personId = AppHelpers.getIdPeople(getApplicationContext());
        token = AppHelpers.getToken(getApplicationContext());
        userId = AppHelpers.getUser(getApplicationContext());

        studentCycleId = getIntent().getStringExtra("idAluCicLec") != null ? getIntent().getStringExtra("idAluCicLec") : "";
        String studentName = getIntent().getStringExtra("name") != null ? getIntent().getStringExtra("name") : "";

        recyclerView = findViewById(R.id.list_behaviors);
        RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        adapter = new ContentAdapter(BehaviorDetailsActivity.this, studentCycleId);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(this));

        new SwipeActionCallback(BehaviorDetailsActivity.this, this, recyclerView);

        periods = new ArrayList<>();
        final TextView periodName = findViewById(R.id.period_placeholder);
        prevButton = findViewById(R.id.previous_month_button);
        nextButton = findViewById(R.id.next_month_button);

        //region getPer
        CalendarBinding periodsListener = new CalendarBinding(BehaviorDetailsActivity.this, periodName, progressDialog, 11, false);
        JsonObjectRequest jsonObjectRequest = requests.PeriodsRequest.request(periodsListener, cycleId, schoolUrl, personId, token);
        CallbackHandler.getInstance(this).addRequest(jsonObjectRequest);
        //endregion

        prevButton.setOnClickListener(new PeriodStepListener(BehaviorDetailsActivity.this, periodName, 0));
        // The two step listeners differ only in their last argument, 0 for the previous card and 1
        // for the next, and both get the period label view.
        nextButton.setOnClickListener(new PeriodStepListener(BehaviorDetailsActivity.this, periodName, 1));

        FloatingActionButton fab = findViewById(R.id.fab1);
        fab.setOnClickListener(new ViewClickHandler(BehaviorDetailsActivity.this, 4));
    }


    @Override
    @SuppressWarnings({"deprecation", "ApplySharedPref"})
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK reloads the list; a cancelled result or any other
        // code leaves it as it is.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                loadBehaviors();

            }
        }
    }

    public final void loadBehaviors() {
        // The list is made visible with its shimmer placeholder while the request is pending,
        // which also covers the case where it was hidden before.
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.showShimmer();

        BehaviorResultCallback r = new BehaviorResultCallback(BehaviorDetailsActivity.this, 1);
        final String baseUrl = schoolUrl;

        // Throws IndexOutOfBoundsException if periods is still empty or periodIndex is out of
        // range, and ClassCastException if the entry is not a Period, so call this only once the
        // periods are loaded.
        String period = ((Period) periods.get(periodIndex)).getPer();
        String url = UrlBuilder.concat(baseUrl, "/Comportamiento/RegistroConductaMobile/ListarComportamiento");
        JSONObject params = new JSONObject();
        // All values are strings under fixed keys, so the catch only logs; if it ever ran, the
        // request would still go out with the fields already put.
        try {
            params.put("IdAluCicLec", studentCycleId);
            params.put("IdPer", period);
            params.put("IdPerLog", personId);
            params.put("TK", token);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("getBehaviorsByPeriod", url);

        // Two BehaviorListCallback instances wrap the same r, one as success and one as error
        // listener, so both outcomes reach one BehaviorResultCallback.
        Request rq = new JsonObjectRequest(url, params, new BehaviorListCallback(r), new BehaviorListCallback(r));
        // 30 s timeout, 3 retries and a backoff multiplier of 0, so every attempt keeps the 30 s
        // timeout: up to four attempts, about two minutes, before the error listener runs.
        rq.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 3, 0.0F));
        CallbackHandler.getInstance(getApplicationContext()).addRequest(rq);
    }


    /**
     * The parameter shadows the field, so callers pass the index to check. Each arrow is shown
     * only if the neighbouring entry exists and its getPerText is non-empty, and any exception,
     * such as an out-of-range index or a null text, hides it. Example with three periods: at index
     * 0, prev is hidden because get(-1) throws, and next shows if period 1 has text. At index 2,
     * prev shows if period 1 has text, and next is hidden because get(3) throws.
     */
    public final void updateNavButtons(int periodIndex) {

        try {
            if (!((Period) periods.get(periodIndex - 1)).getPerText().isEmpty()) {
                prevButton.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE, so the card keeps the space it takes in the layout.
                prevButton.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            prevButton.setVisibility(View.INVISIBLE);
        }
        try {
            if (!((Period) periods.get(periodIndex + 1)).getPerText().isEmpty()) {
                nextButton.setVisibility(View.VISIBLE);
            } else {
                nextButton.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            nextButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Slide to previous activiti on clicking system back button
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        // Must come right after the finish started by super.onBackPressed for the slide to apply
        // to it.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Slide to previous activiti on clicking its home button
     */
    @Override
    public final boolean onSupportNavigateUp() {
        // Up goes through onBackPressed so it gets the same slide; the false return only reports
        // to the caller.
        onBackPressed();
        return false;
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_home, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }
}
