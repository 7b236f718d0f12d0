/*
 * Lists the students assigned to a task so the teacher can grade them. It reads the task title,
 * the course as JSON, IdGesAca and the start and end dates from the Intent, and decodes the course
 * with Gson. From the course it builds the toolbar subtitle and the grade and section ids sent to
 * the server. The list shows a shimmer placeholder while a JSON request to ListarAsignados goes
 * through CallbackHandler's queue. StudentsParser handles both success and error, wrapping a
 * TaskCallback created with this activity. The schedule dates are shown in Spanish when they
 * parse.
 */
package pe.telbevio.profile.teacher.course.details;

import urls.UrlBuilder;

import app.network.callbacks.StudentsParser;

import app.helper.AppHelper;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.todkars.shimmer.ShimmerRecyclerView;

import app.util3.AppHelpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import pe.telbevio.R;
import pe.telbevio.tools.constructors.teacher.CourseList;

import app.ui.assistance.QualifyStudentsAdapter;

import com.android.volley.Request;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;

import app.core3.BaseActivity;
import app.core3.CallbackHandler;

import app.decoration.ItemSpacingDecoration;

import app.cleaning.TaskCallback;

public class QualifyTaskListStudents extends BaseActivity {
    /**
     * Public, so code outside this class can reach the list and its adapter.
     */
    public ShimmerRecyclerView studentsList;
    public QualifyStudentsAdapter listAdapter;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_teacher_qualify_students);

        /// Toolbar
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        TextView txtToolbarLabel        = findViewById(R.id.toolbar_title);
        TextView txtToolbarSubtitle     = findViewById(R.id.toolbar_subtitle);

        txtToolbarLabel.setText("Calificar Tarea");

        Intent currentIntent = getIntent();

        // Missing extras become empty strings rather than null.
        String taskTitle            = currentIntent.getStringExtra("titleTask") != null ? currentIntent.getStringExtra("titleTask"):"";
        String bankCourseRaw        = currentIntent.getStringExtra("course") != null ? currentIntent.getStringExtra("course"):"";
        String idGesAca             = currentIntent.getStringExtra("idGesAca") != null ? currentIntent.getStringExtra("idGesAca"):"";
        String scheduleDateStart    = currentIntent.getStringExtra("dateStart") != null ? currentIntent.getStringExtra("dateStart"):"";
        String scheduleDateEnd      = currentIntent.getStringExtra("dateEnd") != null ? currentIntent.getStringExtra("dateEnd"):"";

        txtToolbarSubtitle.setText(taskTitle);

        Gson gson = new Gson();
        // course must hold CourseList JSON, because Gson returns null for an empty string and the
        // course calls below would then throw.
        CourseList course = gson.fromJson(bankCourseRaw, CourseList.class);

        ImageView schoolIcon  = findViewById(R.id.toolbar_icon);
        AppHelper.loadSchoolIcon(schoolIcon, this);

        // =========================== course info
        TextView courseTitle = findViewById(R.id.txt_toolbar_subtitle);
        TextView txtPersonalDates = findViewById(R.id.txt_personal_dates);
        TextView txtPersonalDiscontent = findViewById(R.id.txt_personal_discontent);

        studentsList = findViewById(R.id.student_list);
        // Using a linear layout.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        studentsList.setLayoutManager(mLayoutManager);
        // Using a custom list adapter.
        listAdapter = new QualifyStudentsAdapter(this,
                course.getIdGra(),
                course.getIdSec(),
                course.getIdCurAsi());
        studentsList.setAdapter(listAdapter);
        studentsList.addItemDecoration(new ItemSpacingDecoration(this));
        studentsList.showShimmer();

        // The default subtitle reads "Cur, Gra (Sec)".
        String subTitle = AppHelper.toTitleCase(course.getCur()) + ", " + AppHelper.toTitleCase(course.getGra()) + " (" + AppHelper.toTitleCase(course.getSec()) + ")";

        // Workshop courses change the subtitle. With section "0", the workshop name goes in the
        // parentheses. Any other section gives "Sec, Gra (Grupo Cur)".
        if(course.isEsTal() && course.getIdSec().equals("0"))
            subTitle = AppHelper.toTitleCase(course.getCur()) + ", " + AppHelper.toTitleCase(course.getGra()) + " (" + AppHelper.toTitleCase(course.getCurTal()) + ")";

        else if (course.isEsTal() && !course.getIdSec().equals("0"))
            subTitle = AppHelper.toTitleCase(AppHelper.toTitleCase(course.getSec())) + ", " + AppHelper.toTitleCase(AppHelper.toTitleCase(course.getGra())) + " (Grupo " + AppHelper.toTitleCase(course.getCur())  + ")";


        courseTitle.setText(subTitle);

        // Collection Data
        String idSectionCollect  = course.getIdSec();

        // A workshop without a section sends its workshop id in place of the section id.
        if(course.isEsTal() && course.getIdSec().equals("0"))
            idSectionCollect = course.getIdTal();

        String idGradeCollect    = course.getIdGra();

        boolean talBool             = course.isEsTal();


        // ======== Define list user
        TaskCallback callBack = new TaskCallback(this, 22);

        String url          = AppHelpers.getUrlSchool(getApplicationContext());
        String idPeople     = AppHelpers.getIdPeople(getApplicationContext());
        String idSchoolYear = AppHelpers.getIdSchoolYear(getApplicationContext());
        String token        = AppHelpers.getToken(getApplicationContext());

        String directUrl    = "/Gestion/CalificarGestionMobile/ListarAsignados";
        // The endpoint is built from the school's base URL and the fixed path.
        String endPoint     = UrlBuilder.build(url, directUrl);
        // Create Json Object
        JSONObject params   = new JSONObject();
        // Add Json Data
        try {
            // JSONObject.put only throws for a null key or a non-finite number, so these string
            // and boolean values should not reach the catch.
            params.put("IdCicLec" , idSchoolYear);
            params.put("IdGesAca" , idGesAca);
            params.put("IdGra" , idGradeCollect);
            params.put("IdSec" , idSectionCollect);
            params.put("EsTal" , talBool);
            params.put("IdPerLog" , idPeople);
            params.put("TK" , token);
        } catch (JSONException err) {
            err.printStackTrace();}

        Log.d("listStudents", endPoint);

        // Volley's four-argument JsonObjectRequest sends a POST when the body is non-null, as it
        // is here.
        Request requestParse = new JsonObjectRequest(endPoint,
                params,
                new StudentsParser(callBack),
                new StudentsParser(callBack));

        // 30000 ms timeout with 3 retries and a backoff multiplier of 0, so every retry keeps the
        // same 30 s timeout: up to 4 attempts, or about 120 s in total.
        requestParse.setRetryPolicy(new DefaultRetryPolicy(30000, 3, 0.0F));

        // The request runs asynchronously, so the list is filled only after onCreate has returned.
        CallbackHandler.getInstance(getApplicationContext()).addRequest(requestParse);

        // Either date may fail to parse, so each label below is filled only when its date is
        // non-null.
        Date scheduleEnd    = AppHelper.parseFlexibleDate(scheduleDateEnd);
        Date scheduleStart  = AppHelper.parseFlexibleDate(scheduleDateStart);

        if(scheduleEnd != null) {
            Locale es = new Locale("es", "PE");

            // Peruvian Spanish pattern with weekday, day, "de", full month name, year, "a las" and
            // 12-hour time with an AM/PM marker.
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd 'de' MMMM yyyy 'a las' hh:mm a", es);

            // Long represents milliseconds length.
            String dateReturned = sdf.format(scheduleEnd.getTime());
            txtPersonalDiscontent.setText("Presentar el " + dateReturned);
        }

        if(scheduleStart != null) {
            // The same pattern is built again for the start date.
            Locale es = new Locale("es", "PE");

            SimpleDateFormat sdf = new SimpleDateFormat("EEEE, dd 'de' MMMM yyyy 'a las' hh:mm a", es);

            // Long represents milliseconds length.
            String dateReturned = sdf.format(scheduleStart.getTime());
            txtPersonalDates.setText("Inicia el " + dateReturned);
        }
    }

    @Override public boolean onCreatePanelMenu(int featureId, @NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }


    @Override public boolean onSupportNavigateUp() {
        // Up goes through onBackPressed so it gets the closing animation.
        onBackPressed();
        return false;
    }
    @Override public void onBackPressed() {
        // Called after super.onBackPressed finishes the activity, so this pair replaces the
        // default transition.
        super.onBackPressed();
        overridePendingTransition( R.anim.slide_left, R.anim.reverse_slide_right);
    }
}
