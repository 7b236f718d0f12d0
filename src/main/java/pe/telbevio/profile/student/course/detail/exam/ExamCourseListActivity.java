/*
 * Lists a student's exams for one course. onCreate reads the course identifiers from the intent,
 * sets the header texts, empties the list and shows a shimmer placeholder, then queues a network
 * request for the exam list. The request's result goes to a TaskCallback and list item actions go
 * to an ActionRunnable. Both hold this activity, whose recycler and adapter are public fields.
 */
package pe.telbevio.profile.student.course.detail.exam;

import app.network.callbacks.ApiRequests;

import app.helper.AppHelper;

import app.psychology.ui.ActionRunnable;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.todkars.shimmer.ShimmerRecyclerView;

import app.util3.AppHelpers;

import java.util.Objects;

import app.core3.BaseActivity;
import app.core3.CallbackHandler;

import app.decoration.ItemSpacingDecoration;

import app.adapter4.AcademicAdapter;

import app.cleaning.TaskCallback;

import pe.telbevio.R;


public class ExamCourseListActivity extends BaseActivity {

    public static final int DEFAULT_INT = 0;

    public ShimmerRecyclerView recyclerView;
    public AcademicAdapter adapter;
    public String course;
    public String curAsiId;
    public String talId;
    public String secId;
    public String userId;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_evaluation);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        TextView txtEvaluation = findViewById(2131364113);
        TextView txtCourse = findViewById(2131363998);

        Intent intent = getIntent();

        // Each id extra defaults to an empty string when absent, so the request always gets
        // non-null values.
        curAsiId = "";
        if(intent.getStringExtra("idCurAsi") != null) {
            curAsiId = Objects.requireNonNull(intent.getStringExtra("idCurAsi"));
        }
        talId = "";
        if(intent.getStringExtra("idTal") != null) {
            talId = Objects.requireNonNull(intent.getStringExtra("idTal"));
        }
        secId = "";
        if(intent.getStringExtra("idSec") != null) {
            secId = Objects.requireNonNull(intent.getStringExtra("idSec"));
        }
        course = "";
        if(intent.getStringExtra("course")!=null) {
            course = Objects.requireNonNull(intent.getStringExtra("course"));
        }
        // The person id comes from stored app data, not from the intent.
        userId = AppHelpers.getIdPeople(getApplicationContext());

        txtCourse.setText(AppHelper.toTitleCase(course));
        txtEvaluation.setText("Mis exámenes");

        recyclerView = findViewById(R.id.content_activity_evaluation_rv);
        adapter = new AcademicAdapter(this, new ActionRunnable(this, 13), 1);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(this));
        // The shimmer placeholder shows while the list is emptied and the request is pending.
        recyclerView.showShimmer();
        adapter.items.clear();
        adapter.notifyDataSetChanged();

        // userId is passed in two argument positions; the school year, token and school URL come
        // from AppHelpers.
        com.android.volley.Request request = ApiRequests.examListRequest(
                new TaskCallback(this, 18),
                curAsiId,
                AppHelpers.getIdSchoolYear(getApplicationContext()),
                talId,
                secId,
                userId,
                userId,
                AppHelpers.getToken(getApplicationContext()),
                AppHelpers.getUrlSchool(getApplicationContext())
        );

        // The request is only queued here; its result is delivered to the TaskCallback given
        // above.
        CallbackHandler.getInstance(this).addRequest(request);

    }

    @Override
    public final void onBackPressed() {
        // The default back handling runs first, then the slide-back animation is applied.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_back_1, R.anim.slide_back_out_4);
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        getMenuInflater().inflate(R.menu.menu_empty, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up reuses onBackPressed, so it gets the same animation.
        onBackPressed();
        return false;
    }
}
