/*
 * Builds a screen that lists records behind a section spinner. onCreate sets up the toolbar, a
 * blocking progress dialog and the RecyclerView with a MultiTypeAdapter and spacing. It then reads
 * the school URL, token, school-year id and person id from AppHelpers, and the section, grade and
 * level from the launching intent. One ArrayList is handed both to the spinner's
 * SectionSelectListener and to the CalendarBinding that receives the sections response, so both
 * work on the same data. Queuing the sections request on CallbackHandler is the last step of
 * onCreate, and back and up navigation both end in onBackPressed with a slide animation.
 */
package pe.telbevio.profile.teacher.behavior;

import app.helper.AppHelper;

import app.visitor.listeners.MultiTypeAdapter;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.todkars.shimmer.ShimmerRecyclerView;

import app.util3.AppHelpers;

import listeners.CalendarBinding;

import java.util.ArrayList;
import java.util.Objects;

import app.core3.BaseActivity;
import app.core3.CallbackHandler;

import pe.telbevio.R;

import app.decoration.ItemSpacingDecoration;

import api.ApiClient;

import app.behavior.ui.SectionSelectListener;

import com.android.volley.toolbox.JsonObjectRequest;

public class BehaviorActivity extends BaseActivity {

    public MultiTypeAdapter adapter;

    public ShimmerRecyclerView recyclerView;
    /**
     * Filled from the "idSec" and "niv" extras in onCreate; a missing extra gives "" for sectionId
     * and "0" for level, so neither is null afterwards.
     */
    public String level, sectionId;
    public AppCompatSpinner spinner;
    public int position = 0;

    @Override
    @SuppressLint({"ApplySharedPref", "ClickableViewAccessibility"})
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_behaviours);

        setSupportActionBar((Toolbar) findViewById(R.id.appbar));
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        ((TextView) ((Toolbar) findViewById(R.id.appbar)).findViewById(R.id.toolbar_title)).setText("Amonestaciones");

        // Not cancelable, so back cannot close it; outside this method only the CalendarBinding
        // below holds a reference to it.
        @SuppressLint("RestrictedApi") ProgressDialog progressDialog = new ProgressDialog(this, AppHelper.resolveAttrResourceId(this, R.attr.alertDialogTheme));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.process_sending_title));
        progressDialog.setMessage(getResources().getString(R.string.process_sending_message));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.show();

        recyclerView = findViewById(R.id.recyclerView);
        RecyclerView.LayoutManager recyclerViewLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        adapter = new MultiTypeAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(this));

        String baseUrl = AppHelpers.getUrlSchool(getApplicationContext());
        String authToken = AppHelpers.getToken(getApplicationContext());
        AppHelpers.getIdPeople(getApplicationContext());
        String idSchoolCycle = AppHelpers.getIdSchoolYear(getApplicationContext());
        String peopleIdentifier = AppHelpers.getIdPeople(getApplicationContext());

        sectionId = getIntent().getStringExtra("idSec") != null ? getIntent().getStringExtra("idSec") : "";
        String gradeId = getIntent().getStringExtra("idGra") != null ? getIntent().getStringExtra("idGra") : "";
        level = getIntent().getStringExtra("niv") != null ? getIntent().getStringExtra("niv") : "0";

        AppHelper.loadSchoolIcon(findViewById(R.id.schoolLogo), this);

        // Raw, untyped list shared by reference: the listener and the CalendarBinding get the same
        // instance, so entries one adds are visible to the other.
        ArrayList sections = new ArrayList<>();
        spinner = findViewById(R.id.spinnerSection);

        final SectionSelectListener listener = new SectionSelectListener(BehaviorActivity.this, sections, baseUrl, idSchoolCycle, peopleIdentifier, authToken);
        spinner.setOnItemSelectedListener(listener);

        //region spinner_data
        boolean checkRol = AppHelpers.getRol(this).equals("_PROFESOR");
        // Any role other than "_PROFESOR" sends "0" instead of the person id. This runs after the
        // listener was built, so the listener keeps the real id and only the sections request
        // below gets the adjusted value.
        peopleIdentifier = checkRol ? peopleIdentifier : "0";

        CalendarBinding success = new CalendarBinding(BehaviorActivity.this, progressDialog, sections, 10, false);

        JsonObjectRequest request = ApiClient.getSectionsRequest(success, getApplicationContext(), peopleIdentifier, true);
        CallbackHandler.getInstance(this).addRequest(request);
        //endregion
    }


    /**
     * Slide to previous activiti on clicking system back button
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();

        // Has to follow the finish that super.onBackPressed starts, because
        // overridePendingTransition only affects the transition just requested.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_home, menu);
        // menu_home is inflated first, and the base class result then decides whether the panel is
        // shown.
        return super.onCreatePanelMenu(featureId, menu);
    }

    /**
     * Slide to previous activiti on clicking its home button
     */
    @Override
    public final boolean onSupportNavigateUp() {
        // Up is handled exactly like back, including the slide animation; the false return only
        // reports to the caller and does not undo the back handling.
        onBackPressed();
        return false;
    }
}
