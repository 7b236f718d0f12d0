/*
 * Shows the detail screen for one course. onCreate confirms the layout's required views, reads the
 * course as JSON from the intent's "course" extra, fills the title and teacher texts, and builds a
 * tabbed pager whose pages depend on a stored preference and the user's role. The tab titles are
 * then set by index and must match the pages added, so both steps read the same preference and
 * role. The parsed course stays in a field for the options menu, which opens a message screen
 * addressed to the course's teacher.
 */
package pe.telbevio.profile.student.course;

import app.courses.notebook.NotebookFragment;

import views.ViewFinder;

import app.dispatch3.CalendarBinding;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import app.helper.AppHelper;

import app.util3.AppHelpers;

import java.util.Objects;

import app.attendance3.CourseDetailFragment;
import app.attendance3.PeriodAttendanceFragment;

import app.dispatch6.CoursePagerAdapter;

import pe.telbevio.R;
import pe.telbevio.modules.messages.NewMessageActivity;
import pe.telbevio.tools.constructors.courses.Course;

import app.core3.BaseActivity;

public class CourseDetailActivity extends BaseActivity {

    public CalendarBinding binding;
    /**
     * Parsed in onCreate and read again in onOptionsItemSelected to address the message to the
     * teacher.
     */
    public Course course;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(2131558459, null, false);
        // Each required view is looked up in turn; the id of the first missing one is reported
        int missingId = 2131361909;
        // The app bar and the two TextViews are only checked for presence here; the TextViews are
        // fetched again later with findViewById.
        if ((AppBarLayout) ViewFinder.findChild(root, 2131361909) != null) {
            missingId = 2131363097;
            ImageView schoolIcon = (ImageView) ViewFinder.findChild(root, 2131363097);
            if (schoolIcon != null) {
                missingId = 2131363479;
                ViewPager pager = (ViewPager) ViewFinder.findChild(root, 2131363479);
                if (pager != null) {
                    missingId = 2131363998;
                    if ((TextView) ViewFinder.findChild(root, 2131363998) != null) {
                        missingId = 2131364019;
                        TabLayout tabs = (TabLayout) ViewFinder.findChild(root, 2131364019);
                        if (tabs != null) {
                            missingId = 2131364113;
                            if ((TextView) ViewFinder.findChild(root, 2131364113) != null) {
                                // Unlike the earlier lookups, missingId is set for the toolbar
                                // only after its lookup returns null, just before control falls
                                // through to the throw.
                                Toolbar toolbar = (Toolbar) ViewFinder.findChild(root, 2131364144);
                                if (toolbar != null) {
                                    RelativeLayout layout = (RelativeLayout) root;
                                    binding = new CalendarBinding(layout, schoolIcon, pager, tabs, toolbar);
                                    setContentView(layout);

                                    setSupportActionBar(binding.toolbar);
                                    ActionBar actionBar = getSupportActionBar();
                                    // requireNonNull makes a missing action bar fail here with
                                    // NullPointerException.
                                    Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);

                                    String courseJson = getIntent().getStringExtra("course");
                                    Gson gson = new Gson();
                                    // The caller must pass the course as JSON in the "course"
                                    // extra. Gson returns null for a null string, and the getters
                                    // below would then throw.
                                    course = gson.fromJson(courseJson, Course.class);

                                    TextView txtCourse = findViewById(2131364113);
                                    TextView txtTeacher = findViewById(2131363998);

                                    // The title gets a quoted prefix only when isEsTal is true. If
                                    // idSec is "0" the prefix is getCurTal; otherwise it is "Grupo
                                    // " plus getSec. For example, sec "B" and cur "Arte" give the
                                    // group in quotes followed by Arte.
                                    String courseName = course.getCur();
                                    if (course.isEsTal() && course.getIdSec().equals("0")) {
                                        courseName = "\"" + course.getCurTal() + "\" " + course.getCur();
                                    } else if (course.isEsTal() && !course.getIdSec().equals("0")) {
                                        courseName = "\"Grupo " + course.getSec() + "\" " + course.getCur();
                                    }

                                    txtCourse.setText(courseName);
                                    txtTeacher.setText(course.getPro());
                                    // Selecting the TextView lets a marquee-style ellipsized text
                                    // scroll, if the layout sets that ellipsize mode.
                                    txtTeacher.setSelected(true);

                                    final ViewPager mViewPager = binding.viewPager;

                                    SharedPreferences prefs = getSharedPreferences("pref_user", Context.MODE_PRIVATE);
                                    // A missing preference defaults to false; the Boolean is
                                    // unboxed when it is tested.
                                    final Boolean isCurso = prefs != null ? prefs.getBoolean("_IS_SHOW_CLASS",false) : false;
                                    final boolean isRoleFamily = AppHelpers.getRol(getApplicationContext()).equals("_FAMILIA");

                                    // Pages are added in a fixed order: the notebook first when
                                    // the class preference is on, the course detail always, then
                                    // attendance unless the role is _FAMILIA. This gives one to
                                    // three pages.
                                    final CoursePagerAdapter mSectionsPagerAdapter = new CoursePagerAdapter(getSupportFragmentManager(), 0);
                                    if (isCurso) {
                                        mSectionsPagerAdapter.fragments.add(new NotebookFragment());
                                    }
                                    mSectionsPagerAdapter.fragments.add(new CourseDetailFragment());
                                    if (!isRoleFamily) {
                                        mSectionsPagerAdapter.fragments.add(new PeriodAttendanceFragment());
                                    }
                                    mViewPager.setAdapter(mSectionsPagerAdapter);

                                    // setupWithViewPager creates one tab per adapter page, so the
                                    // tab count equals the number of pages added above.
                                    binding.tabLayout.setupWithViewPager(binding.viewPager);

                                    AppHelper.loadSchoolIcon(binding.iconView,this);

                                    // The preference and role are read a second time. The titles
                                    // below assume these values match those used to build the
                                    // pager: getTabAt returns null for an index past the tab
                                    // count, and requireNonNull then throws.
                                    SharedPreferences prefs2 = getSharedPreferences("pref_user", Context.MODE_PRIVATE);
                                    final Boolean isCurso2 = prefs2 != null ? prefs2.getBoolean("_IS_SHOW_CLASS",false) : false;
                                    final boolean isRoleFamily2 = AppHelpers.getRol(getApplicationContext()).equals("_FAMILIA");

                                    // With the class preference on and a non-family role, the tabs
                                    // read MIS CLASES, PUBLICACIONES, ASISTENCIA. With it off and
                                    // a family role, the only tab is PUBLICACIONES.
                                    if (isCurso2) {
                                        Objects.requireNonNull(binding.tabLayout.getTabAt(0)).setText("MIS CLASES");
                                        Objects.requireNonNull(binding.tabLayout.getTabAt(1)).setText("PUBLICACIONES");
                                        if (!isRoleFamily2) {
                                            Objects.requireNonNull(binding.tabLayout.getTabAt(2)).setText("ASISTENCIA");
                                        }
                                    }else{

                                        Objects.requireNonNull(binding.tabLayout.getTabAt(0)).setText("PUBLICACIONES");
                                        if (!isRoleFamily2) {
                                            Objects.requireNonNull(binding.tabLayout.getTabAt(1)).setText("ASISTENCIA");
                                        }
                                    }
                                    return;
                                }
                                missingId = 2131364144;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is absent; the message carries the resource name of
        // missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBackPressed() {
        // Back finishes the activity directly instead of running the default back handling.
        finish();
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        // menu_teacher supplies the item handled in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.menu_teacher, menu);
        return super.onCreatePanelMenu(featureId, menu);

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Every item returns true, so the superclass is never asked to handle a selection.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.menu_options_teacher_miDocente) {
            // The message screen gets the teacher's code and name from the parsed course, and the
            // sender's id and description from AppHelpers.
            Intent intent = new Intent(getApplicationContext(), NewMessageActivity.class);
            intent.putExtra("codeTeacher", course.getCodPro());
            intent.putExtra("nameTeacher", course.getPro());
            intent.putExtra("idSend", AppHelpers.getUser(this));
            intent.putExtra("nameSend", AppHelpers.getDescription(this));
            startActivity(intent);
        }
        return true;
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Up closes the activity with finish, the same as back.
        finish();
        return false;
    }

}
