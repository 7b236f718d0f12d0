/*
 * Builds a course screen with two swipeable tabs, publications first and attendance second, over a
 * ViewPager, plus a spinner dialog that the user cannot dismiss. onCreate builds that dialog but
 * does not show it. Each of the two modules reports that it has stopped through markStopped, which
 * sets that module's flag. The dialog is dismissed only once both flags are true. The flags start
 * false and are only ever set to true here, so the dismissal happens on the first call that
 * completes the pair, whichever module reports first.
 */
package pe.telbevio.profile.teacher.course;

import app.helper.AppHelper;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.Objects;

import app.ui.assistance.CourseAttendanceFragment;
import app.ui.assistance.PublicationsFragment;

import app.dispatch6.CoursePagerAdapter;

import app.core3.BaseActivity;

import pe.telbevio.R;

public class CourseDetailActivity extends BaseActivity {

    public ProgressDialog progressDialog;
    public ViewPager viewPager;

    /**
     * Set only by markStopped, one per module; dismissal needs both, so a repeated call for the
     * same module never dismisses the dialog on its own.
     */
    public boolean pubDone = false;
    public boolean asisDone = false;

    // Dismisses the progress dialog once both modules have stopped
    public final void markStopped(boolean pubModule){
        if (pubModule){
            pubDone = true;
        }else{
            asisDone = true;
        }
        String TAG = "stop_thread";
        Log.d( TAG, pubModule ? "PUB":"ASIS" );
        // The order of the two calls does not matter; for example, ASIS then PUB dismisses on the
        // PUB call. progressDialog must already exist, so markStopped is only valid after onCreate
        // has run.
        if(pubDone && asisDone){
            progressDialog.dismiss();
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_teacher_detail);

        /// Toolbar
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);

        ActionBar actionBar = getSupportActionBar();
        // requireNonNull fails fast if the theme supplies no action bar, instead of failing later
        // on a null call.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

        //progress
        int progressTheme = AppHelper.resolveAttrResourceId(this, R.attr.dialogTheme);
        progressDialog = new ProgressDialog(this, progressTheme);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setTitle(getResources().getString(R.string.dialog_title));
        progressDialog.setMessage(getResources().getString(R.string.dialog_body));
        progressDialog.setIndeterminate(true);
        // With cancelling disabled, back and outside taps leave the spinner up, so in this class
        // only markStopped removes it.
        progressDialog.setCancelable(false);

        TextView txtToolbarLabel        = findViewById(R.id.toolbar_title);
        txtToolbarLabel.setText(getResources().getString(R.string.course_toolbar));

        viewPager   = findViewById(R.id.pager);

        // Dynamic tabName add:
        CoursePagerAdapter adapter = new CoursePagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        // The order of the adds fixes the page indices, 0 for publications and 1 for attendance,
        // which the tab labels set below depend on.
        PublicationsFragment tabPublications = new PublicationsFragment();
        adapter.fragments.add(tabPublications);


        CourseAttendanceFragment tabAttendance = new CourseAttendanceFragment();
        adapter.fragments.add(tabAttendance);

        viewPager.setAdapter(adapter);

        //Tabs
        TabLayout tabLayout = findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per adapter page, so tabs 0 and 1 exist only after
        // this call, and their labels must be set afterwards.
        tabLayout.setupWithViewPager(viewPager);

        //schoolIcon
        ImageView schoolIcon  = findViewById(R.id.toolbar_icon);
        AppHelper.loadSchoolIcon(schoolIcon, CourseDetailActivity.this);

        //Dynamic tabName
        Objects.requireNonNull(tabLayout.getTabAt(0)).setText("PUBLICACIONES");
        Objects.requireNonNull(tabLayout.getTabAt(1)).setText("ASISTENCIA");
    }

    @Override public boolean onCreatePanelMenu(int featureId, @NonNull Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override public boolean onSupportNavigateUp() {
        // Up navigation is handled as a plain back press, and false is returned to the toolbar.
        super.onBackPressed();
        return false;
    }

    /** The blocking progress dialog, under the name the period callback (TaggedCallback kind 12) reads. */
    public ProgressDialog getProgress() {
        return progressDialog;
    }
}
