/*
 * Shows a child's course list. onCreate inflates the layout and checks that each required view
 * exists. It then sets up the toolbar, the school icon, a fixed title and the child's name taken
 * from the "name" extra, and places a CoursesFragment in the content container. Toolbar Up
 * navigation is sent to onBackPressed, so both paths play the same slide-out animation.
 */
package pe.telbevio.profile.family.myChildren;

import views.ViewFinder;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dispatch5.TaggedCallback;

import app.dispatch6.CoursesFragment;

import app.core3.BaseActivity;

import app.helper.AppHelper;

import java.util.Objects;
import pe.telbevio.R;

public class MyCoursesChildActivity extends BaseActivity {
    public TaggedCallback binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int id;
        View view;
        View rootView = getLayoutInflater().inflate(2131558519, null, false);

        // Each nested check assigns id before looking it up. When a lookup returns null, id still
        // holds the missing view's id, and control falls through to the exception at the end.
        if ((id = 2131361909) != 0 && ViewFinder.find(rootView, id) != null) {

            if ((id = 2131363040) != 0 && ViewFinder.find(rootView, id) != null) {

                if ((id = 2131363097) != 0 && ViewFinder.find(rootView, id) != null) {

                    if ((id = 2131363481) != 0 && ViewFinder.find(rootView, id) != null) {

                        if ((id = 2131363982) != 0 && ViewFinder.find(rootView, id) != null) {

                            if ((id = 2131364113) != 0 && ViewFinder.find(rootView, id) != null) {

                                if ((id = 2131364144) != 0 && (view = ViewFinder.find(rootView, id)) != null) {
                                    Toolbar toolbar = (Toolbar) view;

                                    binding = new TaggedCallback((RelativeLayout) rootView, toolbar, 13);
                                    setContentView((RelativeLayout) rootView);

                                    setSupportActionBar((Toolbar) binding.target);
                                    // requireNonNull fails fast if the previous call did not
                                    // install an action bar, instead of failing later on a null.
                                    Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

                                    TextView titleToolbar = findViewById(2131364113);
                                    TextView tvNameUser = findViewById(2131363982);
                                    ImageView schoolIcon = findViewById(2131363097);
                                    AppHelper.loadSchoolIcon(schoolIcon, MyCoursesChildActivity.this);

                                    Intent intent = getIntent();
                                    // The extra may be absent, so name can be null; setText then
                                    // shows an empty name rather than failing.
                                    String name = intent.getStringExtra("name");
                                    titleToolbar.setText(2131951745);
                                    tvNameUser.setText(name);

                                    CoursesFragment courses = new CoursesFragment();
                                    FragmentManager fm = getSupportFragmentManager();
                                    FragmentTransaction transaction = fm.beginTransaction();
                                    transaction.replace(2131363481, courses, null);
                                    // Unlike the child detail screen, this has no
                                    // savedInstanceState guard. replace keeps a recreated activity
                                    // from stacking a second CoursesFragment, and allowing state
                                    // loss lets the commit run even after state was saved.
                                    transaction.commitAllowingStateLoss();
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some required lookup returned null; getResourceName turns the
        // remembered id into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final boolean onCreatePanelMenu(int featureId, Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(2131689474, menu);
        return super.onCreatePanelMenu(featureId, menu);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        // Returns false regardless, after delegating to onBackPressed so the Up arrow gets the
        // same animation.
        onBackPressed();
        return false;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // Runs after super so the animation applies to the finishing transition started by the
        // default back handling.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }
}
